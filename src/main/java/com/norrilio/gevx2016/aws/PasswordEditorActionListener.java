/*
 * Routes the keyboard's editor action on the password field to
 * AWSEnterPasswordActivity.submitPassword.
 */
package com.norrilio.gevx2016.aws;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Done action submits the password like the continue button.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
  final AWSEnterPasswordActivity activity;

  PasswordEditorActionListener(AWSEnterPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    // Only Done is consumed by returning true; any other action returns false, so the field keeps
    // its default handling.
    if (id == EditorInfo.IME_ACTION_DONE) {
      activity.submitPassword();
      return true;
    }
    return false;
  }
}
