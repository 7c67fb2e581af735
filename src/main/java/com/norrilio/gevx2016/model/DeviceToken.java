package com.norrilio.gevx2016.model;

/**
 * This device's push token, kept in prefs "device-token".
 */
public class DeviceToken {
    private String token;

    public DeviceToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
