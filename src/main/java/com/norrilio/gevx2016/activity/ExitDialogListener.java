/*
 * Dialog button handler that, for any button pressed, dismisses the dialog and then finishes the
 * BaseActivity it was built with.
 */
package com.norrilio.gevx2016.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ExitDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
