package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.common.PrefsWrapper;

/**
 * The device is registered: the hellos are loaded for its token.
 */
class DeviceTokenRunnable implements Runnable {
    final MainActivity activity;

    DeviceTokenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.helloLoader.loadHello(PrefsWrapper.getInstance().getDeviceToken().getToken());
    }
}
