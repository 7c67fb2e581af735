/*
 * Another debounced save handler for SessionAddNotesActivity that passes the tapped view to
 * onSaveClicked.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SessionSaveDebounceListener extends DebouncingOnClickListener {
  final SessionAddNotesActivity$$ViewBinder binder;

  final SessionAddNotesActivity activity;

  SessionSaveDebounceListener(SessionAddNotesActivity$$ViewBinder binder, SessionAddNotesActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * A tap landing in the base class's debounce window never reaches this method, so onSaveClicked
   * runs at most once per window.
   */
  @Override public void doClick(View view) {
    this.activity.onSaveClicked(view);
  }
}
