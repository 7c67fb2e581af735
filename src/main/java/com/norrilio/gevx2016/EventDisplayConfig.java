/*
 * Gives each event name an image mode and page type from its own static table, independent of
 * DisplayConfig despite the matching enum values. findEntry returns the last matched entry when
 * the name matches it ignoring case, otherwise scans in insertion order and caches the first
 * match. A name with no entry, null included, receives a new WITH_TEXT, DETAILS entry that is not
 * cached, so those lookups always rescan.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class EventDisplayConfig {
    /**
     * These enums are distinct types from DisplayConfig's, so values cannot be passed between the
     * two classes without mapping.
     */
    public enum ImageMode {
        IMAGE_ONLY, WITH_TEXT
    }

    public enum PageType {
        WEB, DETAILS
    }

    static List<EventEntry> entries = new ArrayList<EventEntry>();

    static {
        // Because the scan stops at the first case-insensitive match, if two keys here were equal
        // ignoring case only the earlier entry could be found.
        entries.add(new EventEntry("ecsingapore", ImageMode.IMAGE_ONLY, PageType.WEB));
        entries.add(new EventEntry(AppConstants.WEB_IMAGE_EVENT, ImageMode.IMAGE_ONLY, PageType.WEB));
        entries.add(new EventEntry("sgfintechfest", ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry(AppConstants.DETAILS_EVENT, ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry("iotasia", ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry("iot_asia_2018", ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry("lmfasia", ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry("ggi", ImageMode.IMAGE_ONLY, PageType.DETAILS));
        entries.add(new EventEntry("iadvisory", ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry("sfmse", ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry("mse", ImageMode.WITH_TEXT, PageType.DETAILS));
        entries.add(new EventEntry("wief", ImageMode.IMAGE_ONLY, PageType.DETAILS));
    }

    /**
     * Holds a shared list element, so edits made through a returned entry persist in the table.
     */
    public static EventEntry cachedEntry = null;

    public static class EventEntry {
        public String name;
        public ImageMode imageMode;
        public PageType pageType;

        public EventEntry(String name, ImageMode imageMode, PageType pageType) {
            this.name = name;
            this.imageMode = imageMode;
            this.pageType = pageType;
        }
    }

    public static EventEntry findEntry(String name) {
        if (cachedEntry != null && cachedEntry.name.equalsIgnoreCase(name)) {
            return cachedEntry;
        }
        for (EventEntry entry : entries) {
            if (entry.name.equalsIgnoreCase(name)) {
                cachedEntry = entry;
                return cachedEntry;
            }
        }
        return new EventEntry("actigage_leads", ImageMode.WITH_TEXT, PageType.DETAILS);
    }
}
