package com.norrilio.gevx2016.hellodata;

/**
 * Hello status values as the server writes them.
 */
public enum HelloStatus {
    CONNECTED("accepted");

    private final String statusValue;

    HelloStatus(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
