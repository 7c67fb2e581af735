package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.privacy.manager.PrivacyManager;

/**
 * Opens the private app when access is granted and asks for the access code when it is not.
 */
class VerifyPrivacyCallback implements PrivacyManager.Callback<Boolean> {
    final BaseActivity activity;

    VerifyPrivacyCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean granted) {
        if (granted) {
            activity.checkPrivateAppAccess();
        } else {
            activity.showPasscodeDialog();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Exception ex) {
        activity.showPasscodeDialog();
    }
}
