/*
 * Another debounced save handler for PersonAddNotesActivity that routes the tapped view to
 * onSaveClicked.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonSaveDebounceListener extends DebouncingOnClickListener {
  final PersonAddNotesActivity$$ViewBinder binder;

  final PersonAddNotesActivity activity;

  PersonSaveDebounceListener(PersonAddNotesActivity$$ViewBinder binder, PersonAddNotesActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Taps that arrive during the base class's debounce window are dropped, and onSaveClicked is not
   * called for them.
   */
  @Override public void doClick(View view) {
    this.activity.onSaveClicked(view);
  }
}
