/*
 * Show listener that turns the negative button text of an AlertDialog black; it casts the dialog
 * to AlertDialog, and AppUtils.showMessagingUnavailable attaches it.
 */
package com.norrilio.gevx2016.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

final class DialogShowListener implements DialogInterface.OnShowListener {

  @Override
  public void onShow(DialogInterface dialogInterface) {

    Button btnNegative = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEGATIVE);
    btnNegative.setTextColor(Color.BLACK);
  }
}
