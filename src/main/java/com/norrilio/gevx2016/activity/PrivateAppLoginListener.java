package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.widget.PrivateAppDialog;

class PrivateAppLoginListener implements PrivateAppDialog.PrivateAppDialogCallback {
    final BaseActivity activity;
    PrivateAppLoginListener(BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAnimationEnd() {
        // The fade keeps no end state, so the faded dialog is dismissed here.
        activity.privateAppDialog.dismiss();
    }

    @Override
    public void onAnimationCancel() {

        // A cancelled animation refreshes only for a login dialog; other types do nothing.
        if (activity.privateAppDialog.getAppType() == PrivateAppType.LOGIN) {
            activity.refreshOnUiThread();
        }



    }
}
