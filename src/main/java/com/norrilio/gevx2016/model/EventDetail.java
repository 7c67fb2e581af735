package com.norrilio.gevx2016.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The event an event code opens.
 */
public class EventDetail {
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
