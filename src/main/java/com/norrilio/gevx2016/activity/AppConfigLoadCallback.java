package com.norrilio.gevx2016.activity;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.events.InitResult;

/**
 * The signed-in account's details are reloaded or failed (no account yet); either way the splash
 * goes on: to the main screen for an initialized app when redirectWhenHasCache is set, otherwise
 * to the event code or private app gate.
 */
class AppConfigLoadCallback implements AWSAccountStore.UserDetailsCallback<CognitoUserDetails> {
    final SplashScreenActivity activity;
    final boolean redirectWhenHasCache;
    final InitResult result;

    AppConfigLoadCallback(SplashScreenActivity activity, boolean redirectWhenHasCache, InitResult result) {
        this.activity = activity;
        this.redirectWhenHasCache = redirectWhenHasCache;
        this.result = result;
    }

    @Override
    public void onSuccess(CognitoUserDetails details) {
        proceed();
    }

    @Override
    public void onFailure(String error) {
        proceed();
    }

    /** The account store may answer on a worker thread; the routing runs on the UI thread. */
    private void proceed() {
        if (redirectWhenHasCache) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.handleAppInitialized(result);
                }
            });
        } else {
            activity.onSplashReady();
        }
    }
}
