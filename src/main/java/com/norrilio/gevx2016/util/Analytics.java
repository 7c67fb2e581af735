package com.norrilio.gevx2016.util;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends analytics hits (Google Analytics parameter names) to the event's tracker. A null label is
 * left out of the screen name and the event label.
 */
public class Analytics {

    public static void trackScreen(Tracker tracker, String screenName, String label) {
        tracker.setScreenName(join(screenName, label));
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        tracker.send(hit);
    }

    public static void trackEvent(Tracker tracker, String category, AnalyticsEventType type, String action, String label) {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "event");
        hit.put("&ec", category);
        hit.put("&ea", type.name());
        hit.put("&el", join(action, label));
        tracker.send(hit);
    }

    private static String join(String name, String label) {
        return label == null ? name : name + " - " + label;
    }
}
