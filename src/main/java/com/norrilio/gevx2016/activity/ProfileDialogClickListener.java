/*
 * For any dialog button, whatever index i, dismisses the dialog first and then calls
 * ProfileActivity.closeScreen.
 */
package com.norrilio.gevx2016.activity;

import android.content.DialogInterface;

class ProfileDialogClickListener implements DialogInterface.OnClickListener {
  final ProfileActivity activity;

  ProfileDialogClickListener(ProfileActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    activity.closeScreen();
  }
}
