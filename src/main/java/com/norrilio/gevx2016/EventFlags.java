/*
 * Resolves an on/off flag per event name, checking the last matched entry before falling back to a
 * case-insensitive list scan.
 */
package com.norrilio.gevx2016;

import java.util.ArrayList;
import java.util.List;

public class EventFlags {
    static List<EventFlag> flags = new ArrayList<EventFlag>();

    static {
        flags.add(new EventFlag("actigage_events_dev", true));
    }

    public static EventFlag cachedFlag = null;

    public static class EventFlag {
        public String name;
        public boolean enabled;

        public EventFlag(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }
    }

    public static EventFlag findFlag(String name) {
        if(cachedFlag != null && cachedFlag.name.equalsIgnoreCase(name)) {
            return cachedFlag;
        }
        for (EventFlag flag : flags) {
            if (flag.name.equalsIgnoreCase(name)) {
                cachedFlag = flag;
                return cachedFlag;
            }
        }
        // Unknown names default to enabled, the same value the single registered entry holds, so
        // with this table every lookup yields enabled true; the default object is new on each miss
        // and not cached.
        return new EventFlag("actigage_leads", true);
    }
}
