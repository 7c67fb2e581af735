/*
 * Turns the negative button of an AlertDialog black each time the dialog is shown.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
  final AddLeadFragment fragment;

  ButtonColorOnShowListener(AddLeadFragment fragment) {
    this.fragment = fragment;
  }

  public void onShow(DialogInterface dialog) {
    // The cast requires an AlertDialog, and getButton returns its buttons only once the dialog has
    // been shown, which is why this runs in onShow.
    final AlertDialog d = (AlertDialog) dialog;
    Button b = d.getButton(DialogInterface.BUTTON_NEGATIVE);
    b.setTextColor(Color.BLACK);
  }
}
