package com.norrilio.gevx2016.analytics;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.util.Analytics;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * Records that a screen was opened, named by its resource and item id. Screens hand it to the
 * JobManager, which sends the screen view off the UI thread.
 */
public class ScreenNavigationEvent extends Job {
    private final String resourceName;
    private final String id;

    public ScreenNavigationEvent(String resourceName, String id) {
        super(new Params(1));
        this.resourceName = resourceName;
        this.id = id;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() {
        Analytics.trackScreen(AnalyticsTracker.getInstance().getScreenTracker(), resourceName, id);
    }

    @Override
    protected void onCancel() {
    }
}
