/*
 * Sends a debounced click on a save control to PersonAddNotesActivity.onSaveClicked, passing the
 * clicked view along.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonSaveClickListener extends DebouncingOnClickListener {
  final PersonAddNotesActivity$$ViewBinder binder;

  final PersonAddNotesActivity activity;

  PersonSaveClickListener(PersonAddNotesActivity$$ViewBinder binder, PersonAddNotesActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base class suppresses clicks inside its debounce window, so a quick double tap leads to a
   * single onSaveClicked call.
   */
  @Override public void doClick(View view) {
    this.activity.onSaveClicked(view);
  }
}
