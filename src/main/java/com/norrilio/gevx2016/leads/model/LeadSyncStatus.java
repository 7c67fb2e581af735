/*
 * Two lead sync states, each with a fixed integer code, 0 or 1.
 */
package com.norrilio.gevx2016.leads.model;

public enum LeadSyncStatus {
    SYNCED(0),
    NOT_SYNCED(1);

    private int code;

    LeadSyncStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
