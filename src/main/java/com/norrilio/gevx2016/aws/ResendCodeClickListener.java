package com.norrilio.gevx2016.aws;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Resend-code link of the verify screen; repeated taps in quick succession count once.
 */
class ResendCodeClickListener extends DebouncingOnClickListener {
  final AWSVerifyCodeActivity$$ViewBinder binder;

  final AWSVerifyCodeActivity activity;

  ResendCodeClickListener(AWSVerifyCodeActivity$$ViewBinder binder, AWSVerifyCodeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onResendVerificationCodeClick(p0);
  }
}
