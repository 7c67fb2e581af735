package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.utils.NetworkChecker;

/**
 * Once the device is online, the screen reloads the signed-in user's AWS session.
 */
class NetworkCheckCallback implements NetworkChecker.Callback {
    final BaseActivity activity;

    NetworkCheckCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkAvailable() {
        activity.loadAwsSession();
    }
}
