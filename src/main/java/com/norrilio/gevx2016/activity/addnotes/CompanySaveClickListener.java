/*
 * Sends taps to CompanyAddNotesActivity.onSaveClicked with the tapped view, debounced by
 * DebouncingOnClickListener so that rapid repeat taps are dropped.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanySaveClickListener extends DebouncingOnClickListener {
  final CompanyAddNotesActivity$$ViewBinder binder;

  final CompanyAddNotesActivity activity;

  CompanySaveClickListener(CompanyAddNotesActivity$$ViewBinder binder,
                           CompanyAddNotesActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSaveClicked(view);
  }
}
