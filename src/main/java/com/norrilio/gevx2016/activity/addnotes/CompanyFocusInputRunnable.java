/*
 * Moves focus to the activity's txtComments field and then asks the input method to show the soft
 * keyboard for it.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.view.inputmethod.InputMethodManager;

class CompanyFocusInputRunnable implements Runnable {
  final CompanyAddNotesActivity activity;

  final InputMethodManager inputManager;

  CompanyFocusInputRunnable(CompanyAddNotesActivity activity, InputMethodManager inputManager) {
    this.activity = activity;
    this.inputManager = inputManager;
  }

  /**
   * Focus is requested first because showSoftInput generally has no effect on a view that is not
   * focused. The flags value 0 selects neither SHOW_IMPLICIT nor SHOW_FORCED.
   */
  @Override public void run() {
    activity.txtComments.requestFocus();
    inputManager.showSoftInput(activity.txtComments, 0);
  }
}
