/*
 * Replaces the stored sessions with the list fetched for the event id given at construction.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;

/**
 * Reloads the event's agenda sessions into prefs "sessions".
 */
public class FetchSessionsJob extends SimpleApiJob {
    private final String eventId;

    public FetchSessionsJob(String eventId) {
        super("FetchSessionsJob");
        this.eventId = eventId;
    }

    @Override
    public void onRun() throws Throwable {
        PrefsWrapper.getInstance().setSessions(execute(apiService.getSessions(eventId)));
    }
}
