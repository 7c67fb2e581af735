/*
 * Assigns each event name an image display mode and a target page, read from a table filled when
 * the class loads. findDisplay checks the last matched entry, then scans the list in order and
 * caches the first case-insensitive match; unknown names get a new, uncached WITH_TEXT entry on
 * the DETAILS page. This table is separate from the one in EventDisplayConfig, and the two can
 * disagree: "iotasia" is IMAGE_ONLY here but WITH_TEXT there.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class DisplayConfig {
    public enum DisplayMode {
        IMAGE_ONLY,
        WITH_TEXT
    }

    public enum DisplayPage {
        WEB,
        DETAILS
    }

    public static class DisplayEntry {
        public String name;
        public DisplayPage page;
        public DisplayMode mode;

        /**
         * Parameters take mode before page, the reverse of the field order, so arguments must
         * follow this signature.
         */
        public DisplayEntry(String name, DisplayMode mode, DisplayPage page) {
            this.name= name;
            this.mode = mode;
            this.page = page;
        }
    }

    /**
     * Public and writable; whatever is assigned here is returned for a matching name without
     * consulting the list.
     */
    public static DisplayEntry cachedDisplay = null;

    static List<DisplayEntry> displays = new ArrayList<DisplayEntry>();

    static {
        displays.add(new DisplayEntry("ecsingapore", DisplayMode.IMAGE_ONLY, DisplayPage.WEB));
        displays.add(new DisplayEntry(AppConstants.WEB_IMAGE_EVENT, DisplayMode.IMAGE_ONLY, DisplayPage.WEB));
        displays.add(new DisplayEntry("lmfasia", DisplayMode.IMAGE_ONLY, DisplayPage.DETAILS));
        displays.add(new DisplayEntry("mse", DisplayMode.WITH_TEXT, DisplayPage.DETAILS));
        displays.add(new DisplayEntry("iotasia", DisplayMode.IMAGE_ONLY, DisplayPage.DETAILS));
        displays.add(new DisplayEntry("iot_asia_2018", DisplayMode.IMAGE_ONLY, DisplayPage.DETAILS));
        displays.add(new DisplayEntry("wastemet", DisplayMode.IMAGE_ONLY, DisplayPage.DETAILS));
        displays.add(new DisplayEntry("event_tech_for_govt", DisplayMode.IMAGE_ONLY, DisplayPage.WEB));
        displays.add(new DisplayEntry("gyss", DisplayMode.IMAGE_ONLY, DisplayPage.WEB));
        displays.add(new DisplayEntry("wief", DisplayMode.IMAGE_ONLY, DisplayPage.DETAILS));
    }

    public static DisplayEntry findDisplay(String name) {
        if (cachedDisplay != null && cachedDisplay.name.equalsIgnoreCase(name)) {
            return cachedDisplay;
        }
        for (DisplayEntry entry : displays) {
            if (entry.name.equalsIgnoreCase(name)) {
                cachedDisplay = entry;
                return cachedDisplay;
            }
        }
        // Null names never match either check and also land here.
        return new DisplayEntry("actigage_leads", DisplayMode.WITH_TEXT, DisplayPage.DETAILS);
    }
}
