/*
 * Lead lifecycle states, each carrying a fixed integer code from 0 to 2.
 */
package com.norrilio.gevx2016.leads.model;

public enum LeadStatus {
    CREATED(0),
    UPDATED(1),
    DELETED(2);


    private int code;

    LeadStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
