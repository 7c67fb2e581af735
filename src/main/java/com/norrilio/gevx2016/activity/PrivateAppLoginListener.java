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

    }

    @Override
    public void onAnimationCancel() {

        // A cancelled animation refreshes only for a login dialog; other types do nothing, and a
        // finished animation is ignored.
        if (activity.privateAppDialog.getAppType() == PrivateAppType.LOGIN) {
            activity.refreshOnUiThread();
        }



    }
}
