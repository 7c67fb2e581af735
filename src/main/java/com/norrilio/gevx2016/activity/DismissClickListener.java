package com.norrilio.gevx2016.activity;

import android.content.DialogInterface;

/**
 * Default OK handler of BaseActivity.showAlert: only closes the dialog.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
