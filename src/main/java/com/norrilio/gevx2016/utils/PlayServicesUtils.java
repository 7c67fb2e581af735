package com.norrilio.gevx2016.utils;

import android.content.Context;

/**
 * Push registration in this build goes through the registration service stand-in, which needs no
 * Google Play services, so they always count as available.
 */
public class PlayServicesUtils {

    public static boolean isAvailable(Context context) {
        return true;
    }
}
