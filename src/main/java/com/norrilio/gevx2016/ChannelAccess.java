/*
 * Maps channel names to a visibility level through a case-insensitive scan of a list built when
 * the class loads.
 */
package com.norrilio.gevx2016;

import java.util.ArrayList;
import java.util.List;

public class ChannelAccess {
    public enum ChannelVisibility {
        PRIVATE,
        _NORMAL
    }

    public static class ChannelEntry {
        private final String name;
        public final ChannelVisibility visibility;

        public ChannelEntry(String name, ChannelVisibility visibility) {
            this.name = name;
            this.visibility = visibility;
        }

        /**
         * Never returns null: an unmatched name, including null, yields a new entry carrying that
         * name with _NORMAL visibility, which is not added to the list, so repeated misses produce
         * distinct objects.
         */
        public static ChannelEntry findChannel(String name) {
            for (ChannelEntry entry : channels) {
                if (entry.name.equalsIgnoreCase(name)) {
                    return entry;
                }
            }
            return new ChannelEntry(name, ChannelVisibility._NORMAL);
        }
    }

    static List<ChannelEntry> channels = new ArrayList<ChannelEntry>();

    static {
        channels.add(new ChannelEntry("aseanstom44", ChannelVisibility._NORMAL));
    }
}
