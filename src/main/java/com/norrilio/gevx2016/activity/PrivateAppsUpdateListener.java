package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.loaders.privateapps.PrivateAppsController;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;

/**
 * An enabled private app binds the access service, which expires the granted access after the
 * timeout the private-app service states.
 */
class PrivateAppsUpdateListener implements PrivateAppsController.Listener {
    final MainActivity activity;

    PrivateAppsUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrivateAppsUpdated(PrivateAppResponse privateApp) {
        activity.privateAppEnabled = privateApp.isEnabled();
        activity.timeoutSeconds = privateApp.getTimeout();
        activity.bindPrivateAppService();
    }
}
