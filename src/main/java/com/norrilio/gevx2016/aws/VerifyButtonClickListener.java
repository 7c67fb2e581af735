/*
 * Forwards each verify-button click to onVerifyButtonClicked. The DebouncingOnClickListener base
 * drops rapid repeat clicks before doClick is reached.
 */
package com.norrilio.gevx2016.aws;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyButtonClickListener extends DebouncingOnClickListener {
  final AWSVerifyCodeActivity$$ViewBinder binder;

  final AWSVerifyCodeActivity activity;

  VerifyButtonClickListener(AWSVerifyCodeActivity$$ViewBinder binder, AWSVerifyCodeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onVerifyButtonClicked(p0);
  }
}
