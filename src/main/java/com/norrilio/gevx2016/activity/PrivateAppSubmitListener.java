package com.norrilio.gevx2016.activity;

import android.view.View;

import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.widget.PrivateAppDialog;

/**
 * Submit of the private-app dialog: the user name and password of a LOGIN app, or the access code
 * of the other types (sent without a user name), go to the private-app login.
 */
class PrivateAppSubmitListener implements View.OnClickListener {
    final BaseActivity activity;

    PrivateAppSubmitListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrivateAppDialog dialog = activity.privateAppDialog;
        if (dialog.getAppType() == PrivateAppType.LOGIN) {
            activity.trackLoginEvent("Private App", "Login", dialog.getUserName(), dialog.getPassword());
        } else {
            activity.trackLoginEvent("Private App", "Access Code", null, dialog.getPasscode());
        }
    }
}
