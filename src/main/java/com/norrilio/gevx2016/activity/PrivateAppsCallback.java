package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;

/**
 * With the event's private app known, its access is checked again under the stored event code;
 * without one the event code has to be entered.
 */
class PrivateAppsCallback implements PrivacyManager.Callback<PrivateAppResponse> {
    final SplashScreenActivity activity;

    PrivateAppsCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PrivateAppResponse privateApp) {
        SplashScreenActivity.accessFetchAppStatus(activity, activity.privacyManager.getEventCode());
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Exception ex) {
        activity.openEventPasscode();
    }
}
