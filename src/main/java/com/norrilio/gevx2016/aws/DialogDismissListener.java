/*
 * Clears the host activity's isDialogShowing flag when any dialog button is clicked; which button
 * was clicked is ignored.
 */
package com.norrilio.gevx2016.aws;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final AWSBaseActivity host;

  DialogDismissListener(AWSBaseActivity host) {
    this.host = host;
  }

  @Override
  public void onClick(DialogInterface p0, int p1) {
    host.isDialogShowing = false;
  }
}
