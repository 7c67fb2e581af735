/*
 * Forwards a click on the error screen's refresh view to ErrorScreenActivity.onRefreshBtnClick;
 * DebouncingOnClickListener drops rapid repeat clicks, and the binder is only held.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ErrorRefreshClickListener extends DebouncingOnClickListener {
  final ErrorScreenActivity$$ViewBinder binder;
  final ErrorScreenActivity activity;

  ErrorRefreshClickListener(ErrorScreenActivity$$ViewBinder binder, ErrorScreenActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onRefreshBtnClick(view);
  }
}
