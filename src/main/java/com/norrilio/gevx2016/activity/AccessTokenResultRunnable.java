package com.norrilio.gevx2016.activity;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.result.AccessTokenResult;

/**
 * Routes on the client token of the data sync. Without a token the app cannot load. Without a
 * chosen event, or in private mode with nothing cached, the app config is loaded and the event code
 * or private app gate follows. Otherwise the InitResult of the same sync routes on.
 */
class AccessTokenResultRunnable implements Runnable {
    final SplashScreenActivity activity;
    final AccessTokenResult event;

    AccessTokenResultRunnable(SplashScreenActivity activity, AccessTokenResult event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        String token = event.getAccessToken() != null ? event.getAccessToken().getAccessToken() : null;
        if (SplashScreenActivity.accessIsTokenMissing(activity, token)) {
            activity.showLoadingIfNeeded(activity.getString(R.string.error_dialog_unable_to_load_app));
        } else if (ValidationUtils.isBlank(AppInfo.getInstance().getEventId())
                || (SplashScreenActivity.accessIsTokenInvalid(activity, token) && !PrefsWrapper.getInstance().hasCache())) {
            SplashScreenActivity.accessLoadAppConfig(activity, null, false);
        }
    }
}
