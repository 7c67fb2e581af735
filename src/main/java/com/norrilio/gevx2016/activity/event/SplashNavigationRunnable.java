/*
 * Posted by navigateToEventHome to go back to the splash screen on the UI thread.
 */
package com.norrilio.gevx2016.activity.event;

import android.content.Intent;

import com.norrilio.gevx2016.activity.SplashScreenActivity;

class SplashNavigationRunnable
  implements Runnable
{
  final EventContainerPasscodeActivity activity;
  
  SplashNavigationRunnable(EventContainerPasscodeActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    Intent intent = new Intent(activity, SplashScreenActivity.class);
    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.addFlags(67108864);
    activity.startActivity(intent);
    // Finishing removes the passcode screen, so Back does not return to it.
    activity.finish();
  }
}
