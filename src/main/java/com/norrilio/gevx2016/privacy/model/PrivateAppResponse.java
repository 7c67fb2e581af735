package com.norrilio.gevx2016.privacy.model;

/** The event's private app as the private-app service states it: on or off, how it is entered, how long access lasts. */
public class PrivateAppResponse {
    private boolean enabled;
    private PrivateAppType type;
    private int timeout;

    public boolean isEnabled() {
        return enabled;
    }

    public PrivateAppType getType() {
        return type;
    }

    /** Seconds that granted access lasts. */
    public int getTimeout() {
        return timeout;
    }
}
