/*
 * Resolves a per-event track setting from a list filled when the class loads, returning the cached
 * last match when the name matches it ignoring case, otherwise the first match found in order,
 * which then becomes the cache.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class TrackSettings {
    static List<TrackSetting> settings = new ArrayList<TrackSetting>();

    static {
        settings.add(new TrackSetting(AppConstants.WEB_IMAGE_EVENT, true));
        settings.add(new TrackSetting("aac_2019", true));
        settings.add(new TrackSetting("actigage_events_dev", true));
    }

    public static TrackSetting cachedSetting = null;

    public static class TrackSetting {
        public String name;
        public boolean enabled;

        public TrackSetting(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }
    }

    public static TrackSetting findSetting(String name) {
        if(cachedSetting != null && cachedSetting.name.equalsIgnoreCase(name)) {
            return cachedSetting;
        }
        for (TrackSetting setting : settings) {
            if (setting.name.equalsIgnoreCase(name)) {
                cachedSetting = setting;
                return cachedSetting;
            }
        }
        // Unknown names default to disabled here, while TrackFlags defaults unknown names to
        // enabled, so the two classes answer differently for the same unregistered event.
        return new TrackSetting("actigage_leads", false);
    }
}
