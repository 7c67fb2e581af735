/*
 * Forwards a tap to InAppBrowserActivity.onShare with the tapped view. Repeat taps in quick
 * succession are dropped by the DebouncingOnClickListener base.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InAppBrowserShareClickListener extends DebouncingOnClickListener {
  final InAppBrowserActivity$$ViewBinder binder;
  final InAppBrowserActivity activity;

  InAppBrowserShareClickListener(InAppBrowserActivity$$ViewBinder binder, InAppBrowserActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onShare(view);
  }
}
