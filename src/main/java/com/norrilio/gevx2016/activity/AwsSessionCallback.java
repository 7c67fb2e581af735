package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

/**
 * With a live Cognito session the app opens; without one the user signs in first.
 */
class AwsSessionCallback implements AWSAccountStore.SessionCallback {
    final BaseActivity activity;

    AwsSessionCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.openMainActivity();
    }

    @Override
    public void onFailure(String error) {
        activity.launchAwsLogin();
    }
}
