/*
 * Forwards debounced clicks on the add-lead button to AddLeadFragment.onAddLeadBtnClicked;
 * AddLeadFragment$$ViewBinder creates it and passes itself and the fragment.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddLeadButtonListener extends DebouncingOnClickListener {
  final AddLeadFragment$$ViewBinder binder;
  final AddLeadFragment fragment;

  AddLeadButtonListener(AddLeadFragment$$ViewBinder binder, AddLeadFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    // Runs only for clicks that DebouncingOnClickListener lets through, so rapid repeat taps are
    // dropped.
    fragment.onAddLeadBtnClicked(p0);
  }
}
