/*
 * Read-only holder of the event's networking settings: the mode plus three switches. There are no
 * setters, so the values reach it only through reflective reading such as Gson.
 */
package com.norrilio.gevx2016.hello.model;

import com.google.gson.annotations.SerializedName;

/**
 * Event networking settings, cached in prefs "hello-config".
 */
public class HelloConfig {

    public enum Type {
        @SerializedName("message")
        MESSAGE,
        @SerializedName("meeting")
        MEETING
    }

    private Type type;
    private boolean helloEnabled;
    private boolean meetingEnabled;
    private boolean autoConnect;

    public Type getType() {
        return type;
    }

    public boolean isHelloEnabled() {
        return helloEnabled;
    }

    public boolean isMeetingEnabled() {
        return meetingEnabled;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }
}
