package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.util.FeatureFlags;

/**
 * A successful initialization loads the app config and then opens the main screen. A failed one
 * still opens it from the cache; with nothing cached it shows the load error, except while the
 * event code or private app gate is taking over (no event chosen yet, or private mode).
 */
class AppInitializationResultRunnable implements Runnable {
    final SplashScreenActivity activity;
    final InitResult result;

    AppInitializationResultRunnable(SplashScreenActivity activity, InitResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (result.getStatus() == InitResult.InitStatus.SUCCESS) {
            SplashScreenActivity.accessLoadAppConfig(activity, result, true);
        } else if (PrefsWrapper.getInstance().hasCache()
                || (FeatureFlags.isPublicMode() && !ValidationUtils.isBlank(AppInfo.getInstance().getEventId()))) {
            activity.handleAppInitialized(result);
        }
    }
}
