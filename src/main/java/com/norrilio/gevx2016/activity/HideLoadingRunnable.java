package com.norrilio.gevx2016.activity;

import android.view.View;

import com.norrilio.gevx2016.events.InitResult;

class HideLoadingRunnable implements Runnable {
  final ErrorScreenActivity activity;
  final InitResult event;

  HideLoadingRunnable(ErrorScreenActivity activity, InitResult event) {

    this.activity = activity;
    this.event = event;
  }

  /**
   * The loading container is hidden only for the two not-published statuses; a successful
   * initialization closes the screen. It touches a view, so run this on the UI thread.
   */
  @Override public void run() {
    if (event.getStatus()
        == InitResult.InitStatus.EVENT_NOT_PUBLISHED
        || event.getStatus() == InitResult.InitStatus.MENUS_NOT_PUBLISHED) {
      activity.mLoadingContainer.setVisibility(View.GONE);
    } else if (event.getStatus() == InitResult.InitStatus.SUCCESS) {
      activity.finish();
    }
  }
}
