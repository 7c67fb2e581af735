/*
 * When run, dismisses MainActivity's progress popup taken from popupRef; if the reference yields
 * null, nothing happens.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.widget.popup.ProgressPopup;

class ProgressDismissTask implements Runnable {
  final MainActivity activity;

  ProgressDismissTask(MainActivity activity) {

    this.activity = activity;
  }

  @Override public void run() {
    ProgressPopup dialog = (ProgressPopup) activity.popupRef.get();
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
