/*
 * Sets AddLeadFragment.dialogShown back to false when a dialog closes, whether through one of its
 * buttons or by being cancelled.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.content.DialogInterface;

class AddLeadDialogCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
  final AddLeadFragment fragment;

  AddLeadDialogCancelListener(AddLeadFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface p0, int p1) {
    // The clicked button is not checked, so every button clears the flag.
    fragment.dialogShown = false;
  }

  @Override
  public void onCancel(DialogInterface p0) {
    // The back key closes the dialog too.
    fragment.dialogShown = false;
  }
}
