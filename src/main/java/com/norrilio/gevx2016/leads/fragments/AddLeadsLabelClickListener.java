/*
 * Click listener that LeadsListingFragment$$ViewBinder attaches to the add-leads label, passing
 * debounced clicks to LeadsListingFragment.onAddLeadsLabelClicked.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddLeadsLabelClickListener extends DebouncingOnClickListener {
  final LeadsListingFragment$$ViewBinder binder;
  final LeadsListingFragment fragment;

  AddLeadsLabelClickListener(LeadsListingFragment$$ViewBinder binder, LeadsListingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // The clicked view is passed through unchanged.
    fragment.onAddLeadsLabelClicked(p0);
  }
}
