/*
 * On a tap, finishes InAppBrowserActivity and then sets its exit animation. The transition call
 * follows finish so stay and slide_down apply to this closing.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import com.actigage.leads.R;

class InAppBrowserCloseClickListener implements View.OnClickListener {
  final InAppBrowserActivity activity;

  InAppBrowserCloseClickListener(InAppBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    activity.overridePendingTransition(R.anim.stay, R.anim.slide_down);
  }
}
