package com.norrilio.gevx2016.activity;

import android.view.View;

/**
 * Any click calls the activity's navigateBack(). The clicked view is not looked at.
 */
class MainActivityClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainActivityClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.navigateBack();
  }
}
