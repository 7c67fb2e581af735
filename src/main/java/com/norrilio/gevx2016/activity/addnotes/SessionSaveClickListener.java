/*
 * Routes a debounced click on a save control to SessionAddNotesActivity.onSaveClicked with the
 * clicked view.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SessionSaveClickListener extends DebouncingOnClickListener {
  final SessionAddNotesActivity$$ViewBinder binder;

  final SessionAddNotesActivity activity;

  SessionSaveClickListener(SessionAddNotesActivity$$ViewBinder binder, SessionAddNotesActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base class drops taps inside its debounce window, so a quick double tap results in one
   * onSaveClicked call.
   */
  @Override public void doClick(View view) {
    this.activity.onSaveClicked(view);
  }
}
