package com.norrilio.gevx2016.privacy.model;

public class PrivateAppResponse {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
