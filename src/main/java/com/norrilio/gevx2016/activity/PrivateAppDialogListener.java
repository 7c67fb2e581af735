package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.widget.PrivateAppDialog;

class PrivateAppDialogListener implements PrivateAppDialog.PrivateAppDialogCallback {
    final BaseActivity activity;

    PrivateAppDialogListener(BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAnimationEnd() {

        // The fade keeps no end state, so the faded dialog is dismissed here. The refresh is
        // requested before access is granted. A cancel means denied, with no refresh.
        activity.privateAppDialog.dismiss();
        activity.refreshOnUiThread();
        activity.onPrivateAppAccessGranted();
    }

    @Override
    public void onAnimationCancel() {
        activity.onPrivateAppAccessDenied();
    }
}
