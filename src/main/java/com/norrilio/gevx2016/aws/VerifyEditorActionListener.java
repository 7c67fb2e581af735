/*
 * Submits the code when the keyboard's Done action fires and returns true to mark the action
 * consumed. Any other action returns false, so the field's default handling still runs.
 */
package com.norrilio.gevx2016.aws;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class VerifyEditorActionListener implements TextView.OnEditorActionListener {
  final AWSVerifyCodeActivity activity;

  VerifyEditorActionListener(AWSVerifyCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    boolean handled = false;

    // Only IME_ACTION_DONE is matched, so Next, Go, or an Enter key reported as IME_NULL falls
    // through without submitting.
    switch (id) {
      case EditorInfo.IME_ACTION_DONE:
        activity.submitVerifyCode();

        handled = true;
        break;
    }

    return handled;
  }
}
