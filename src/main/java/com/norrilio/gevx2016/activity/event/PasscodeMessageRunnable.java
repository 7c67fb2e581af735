/*
 * Carries an error title and message to the UI thread, where they are shown in the activity's
 * alert dialog.
 */
package com.norrilio.gevx2016.activity.event;

class PasscodeMessageRunnable
  implements Runnable
{
  final EventContainerPasscodeActivity activity;
  final String title;
  final String message;
  
  PasscodeMessageRunnable(EventContainerPasscodeActivity activity, String title, String message)
  {
    this.activity = activity;
    this.title = title;
    this.message = message;
  }
  
  @Override
  public void run()
  {
    activity.showAlertDialog(title, message);
  }
}
