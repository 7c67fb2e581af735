/*
 * Maps event names to an enabled flag plus a duration in milliseconds, with a last-match cache in
 * front of a case-insensitive list scan.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class TimedFlags {

    public static TimedSetting cachedRule = null;

    public static class TimedSetting {
        public String name;
        public boolean enabled;
        public long durationMillis;

        public TimedSetting(String name, boolean enabled, long durationMillis) {
            this.name = name;
            this.enabled = enabled;
            this.durationMillis = durationMillis;
        }
    }
    static List<TimedSetting> rules = new ArrayList<TimedSetting>();

    static {
        // 2000 milliseconds, two seconds, for the single registered event.
        rules.add(new TimedSetting(AppConstants.WEB_IMAGE_EVENT, true, 2000));
    }

    public static TimedSetting findRule(String name) {
        if ( cachedRule != null && cachedRule.name.equalsIgnoreCase(name)) {
            return  cachedRule;
        }
        for (TimedSetting rule : rules) {
            if (rule.name.equalsIgnoreCase(name)) {
                cachedRule = rule;
                return cachedRule;
            }
        }
        // A miss returns a new disabled setting with zero duration and leaves the cache unchanged.
        return new TimedSetting("actigage_leads", false, 0);
    }
}
