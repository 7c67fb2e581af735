/*
 * Fire-and-forget upload: nothing is posted on success or on failure.
 */
package com.norrilio.gevx2016.job.fetch;

import java.util.Collections;

/**
 * Uploads a client log text for the event.
 */
public class UploadLogJob extends SimpleApiJob {
    private final String log;

    public UploadLogJob(String log) {
        super("LogJob");
        this.log = log;
    }

    @Override
    public void onRun() throws Throwable {
        // The reply body is not used; a non-2xx reply only triggers a retry.
        execute(apiService.uploadLog(eventId(), Collections.singletonMap("log", log)));
    }
}
