/*
 * Click listener that the view binder sets on scan_leads_btn, passing debounced clicks on to
 * LeadsListingFragment.onScanEmptyViewClicked.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScanEmptyViewClickListener extends DebouncingOnClickListener {
  final LeadsListingFragment$$ViewBinder binder;
  final LeadsListingFragment fragment;

  ScanEmptyViewClickListener(LeadsListingFragment$$ViewBinder binder, LeadsListingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // Any further checks happen in the fragment method.
    fragment.onScanEmptyViewClicked(p0);
  }
}
