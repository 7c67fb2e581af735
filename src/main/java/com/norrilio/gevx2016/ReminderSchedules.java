/*
 * Looks up a reminder day offset and an enabled flag per event name from a fixed list. Unlike most
 * of the other lookup tables, it keeps no cache: each call scans the list in insertion order and
 * returns the first entry whose name matches ignoring case.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class ReminderSchedules {

    public static class ReminderEntry {
        private final String name;
        /**
         * The registered offsets range from -75 to -7, and all are negative.
         */
        public final int offsetDays;
        public final boolean enabled;

        public ReminderEntry(String name, int offsetDays, boolean enabled) {
            this.name = name;
            this.offsetDays = offsetDays;
            this.enabled = enabled;
        }
    }

    private static List<ReminderEntry> reminders = new ArrayList<ReminderEntry>();

    static {
        reminders.add(new ReminderEntry(AppConstants.TWO_WEEK_REMINDER_EVENT, -14, false));
        reminders.add(new ReminderEntry(AppConstants.WEB_IMAGE_EVENT, -30, false));
        reminders.add(new ReminderEntry(AppConstants.LONG_REMINDER_EVENT, -75, false));
        reminders.add(new ReminderEntry("sg_parl_mp", -7, true));
        reminders.add(new ReminderEntry(AppConstants.PROGRAMME_EVENT, -7, true));
        reminders.add(new ReminderEntry("actigage_events_dev", -7, true));
        reminders.add(new ReminderEntry("actigage_events_stg", -60, true));
    }

    public static ReminderEntry findReminder(String name) {
        for (ReminderEntry reminder : reminders) {
            if (reminder.name.equalsIgnoreCase(name)) {
                return reminder;
            }
        }
        // Unknown or null names get a new disabled entry with a -7 offset, the same offset three
        // of the enabled entries carry.
        return new ReminderEntry("actigage_leads", -7, false);
    }
}
