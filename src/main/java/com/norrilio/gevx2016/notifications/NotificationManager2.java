package com.norrilio.gevx2016.notifications;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.DeviceToken;

/**
 * This device's push registration, kept in prefs "device-token".
 */
public class NotificationManager2 {
    private final PrefsWrapper prefs;

    public NotificationManager2(PrefsWrapper prefs) {
        this.prefs = prefs;
    }

    /** Null until the device has registered for push. */
    public DeviceToken getDeviceToken() {
        return prefs.getDeviceToken();
    }

    /** The push session used to subscribe chat channels; an empty token before registration. */
    public DeviceToken getSession() {
        DeviceToken token = prefs.getDeviceToken();
        return token != null ? token : new DeviceToken(null);
    }
}
