package com.norrilio.gevx2016.common;

import android.app.Activity;

import com.google.android.gms.analytics.Tracker;
import com.norrilio.gevx2016.model.User;

/**
 * What the screens hand to util.Analytics: the tracker of the current event and the ids that go
 * with each hit. Screen views and events share one tracker; the event name is the category.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;
    private Tracker tracker;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Called once an event is chosen: hits from then on go to a tracker for that event.
     */
    public void attach(Activity activity) {
        tracker = new Tracker();
    }

    public void reset() {
        tracker = null;
    }

    public Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    public Tracker getScreenTracker() {
        return getTracker();
    }

    public Tracker getEventTracker() {
        return getTracker();
    }

    public Tracker getEventLogger() {
        return getTracker();
    }

    public Tracker getLogger() {
        return getTracker();
    }

    public String getEventCategory() {
        return getEventName();
    }

    public String getEventContext() {
        return getEventName();
    }

    public String getEventSource() {
        return getEventName();
    }

    public String getSource() {
        return getEventName();
    }

    public String getEventName() {
        return PrefsWrapper.getInstance().getEventName();
    }

    public String getEventId() {
        return PrefsWrapper.getInstance().getEventId();
    }

    public User getClient() {
        return PrefsWrapper.getInstance().getUser();
    }

    public String getUserId() {
        User user = getClient();
        return user == null ? null : user.getId();
    }
}
