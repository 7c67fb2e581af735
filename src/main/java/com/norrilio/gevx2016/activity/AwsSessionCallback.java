package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

/**
 * The signed-in user's AWS session, reloaded once the device is online: a live session refreshes
 * the screen; without one (nobody signed in, or the session ended) the screen stays as it is.
 */
class AwsSessionCallback implements AWSAccountStore.SessionCallback {
    final BaseActivity activity;

    AwsSessionCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.refreshOnUiThread();
    }

    @Override
    public void onFailure(String error) {
    }
}
