package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

/**
 * With a live Cognito session the screen stays; without one the user signs in first.
 */
class AwsSessionCallback implements AWSAccountStore.SessionCallback {
    final BaseActivity activity;

    AwsSessionCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // the main screens check the session when they open: opening the main screen again here
        // would start them over and over
    }

    @Override
    public void onFailure(String error) {
        activity.launchAwsLogin();
    }
}
