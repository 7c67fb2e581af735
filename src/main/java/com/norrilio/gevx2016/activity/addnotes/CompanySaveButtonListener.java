/*
 * Passes a tap on the view it is attached to on to CompanyAddNotesActivity.onSaveClicked; as a
 * DebouncingOnClickListener, it drops taps that arrive while clicks are briefly disabled.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompanySaveButtonListener extends DebouncingOnClickListener {
  final CompanyAddNotesActivity$$ViewBinder binder;

  final CompanyAddNotesActivity activity;

  CompanySaveButtonListener(CompanyAddNotesActivity$$ViewBinder binder,
                            CompanyAddNotesActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onSaveClicked(v);
  }
}
