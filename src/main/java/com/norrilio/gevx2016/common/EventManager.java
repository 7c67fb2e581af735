/*
 * A singleton that reads the current event's id and name from PrefsWrapper on each call; AppInfo
 * writes the id to the same store.
 */
package com.norrilio.gevx2016.common;

public class EventManager {

    private static EventManager instance;

    private EventManager() {
    }

    public static EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public String getEventId() {
        return PrefsWrapper.getInstance().getEventId();
    }

    public String getEventName() {
        return PrefsWrapper.getInstance().getEventName();
    }
}
