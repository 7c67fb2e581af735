/*
 * Fetches the event's maps and posts them under key as SUCCESS. On cancel it posts FAIL with null
 * maps under the same key, so the caller can match either answer.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.events.AllMapsResponseEvent;
import com.norrilio.gevx2016.job.JobStatus;

/**
 * Loads the event's floor plans and answers the key with an AllMapsResponseEvent.
 */
public class FetchMapJob extends SimpleApiJob {
    private final String eventId;
    private final String key;

    public FetchMapJob(String eventId, String key) {
        super("FetchMapJob");
        this.eventId = eventId;
        this.key = key;
    }

    @Override
    public void onRun() throws Throwable {
        eventBus.post(new AllMapsResponseEvent(key, JobStatus.SUCCESS, execute(apiService.getMaps(eventId))));
    }

    @Override
    protected void onCancel() {
        eventBus.post(new AllMapsResponseEvent(key, JobStatus.FAIL, null));
    }
}
