/*
 * Lets the keyboard's Done action submit the passcode, the same as the continue button.
 */
package com.norrilio.gevx2016.activity.event;

import android.view.KeyEvent;
import android.widget.TextView;

class PasscodeEditorActionListener
  implements TextView.OnEditorActionListener
{
  final EventContainerPasscodeActivity activity;
  
  PasscodeEditorActionListener(EventContainerPasscodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == 6)
    {
      activity.submitPasscode();
      // Returning true consumes Done; other actions return false so the editor applies its default
      // handling.
      return true;
    }
    return false;
  }
}
