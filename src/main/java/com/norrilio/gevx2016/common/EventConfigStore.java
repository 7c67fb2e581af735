/*
 * A singleton that reads the event config from PrefsWrapper on every call, with no caching and no
 * default config when none is stored.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;

public class EventConfigStore {

    private static EventConfigStore instance;

    private EventConfigStore() {
    }

    public static EventConfigStore getInstance() {
        if (instance == null) {
            instance = new EventConfigStore();
        }
        return instance;
    }

    public EventConfigResponse getEventConfig() {
        return PrefsWrapper.getInstance().getColorConfig();
    }
}
