package com.norrilio.gevx2016.privacy.model;

import com.google.gson.annotations.SerializedName;

/**
 * How a private app is entered. Stored in prefs by ordinal, so keep the order.
 */
public enum PrivateAppType {
    @SerializedName("none")
    NONE,
    @SerializedName("passcode")
    PASSCODE,
    @SerializedName("userPasscode")
    USER_PASSCODE,
    @SerializedName("login")
    LOGIN
}
