/*
 * Resolves an on/off track flag per event name with a last-match cache in front of a
 * case-insensitive list scan.
 */
package com.norrilio.gevx2016;

import java.util.ArrayList;
import java.util.List;

public class TrackFlags {
    /**
     * Nothing in this class adds to the list; while it is empty, each lookup returns a fresh
     * enabled fallback and the cache stays null.
     */
    static List<TrackFlag> flags = new ArrayList<TrackFlag>();

    public static TrackFlag cachedFlag = null;

    public static class TrackFlag {
        public String name;
        public boolean enabled;

        public TrackFlag(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }
    }

    public static TrackFlag findFlag(String name) {
        if(cachedFlag != null && cachedFlag.name.equalsIgnoreCase(name)) {
            return cachedFlag;
        }
        for (TrackFlag flag : flags) {
            if (flag.name.equalsIgnoreCase(name)) {
                cachedFlag = flag;
                return cachedFlag;
            }
        }
        return new TrackFlag("actigage_leads", true);
    }
}
