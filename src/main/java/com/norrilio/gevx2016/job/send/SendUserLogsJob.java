/*
 * Sends one user log and ignores the reply. A non-2xx reply is retried by SimpleApiJob, and
 * nothing is posted either way.
 */
package com.norrilio.gevx2016.job.send;

import com.norrilio.gevx2016.aws.model.AWSUserLogsRequest;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;

/**
 * Sends one user action log (sign-in, sign-up, photo share...) for the event.
 */
public class SendUserLogsJob extends SimpleApiJob {
    /**
     * Given by the caller, so the log goes to that event even if the stored event id changes
     * before the job runs.
     */
    private final String eventId;
    private final AWSUserLogsRequest request;

    public SendUserLogsJob(String eventId, AWSUserLogsRequest request) {
        super("LogJob");
        this.eventId = eventId;
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        // Only a thrown error matters here; the returned body is dropped.
        execute(apiService.sendUserLog(eventId, request));
    }
}
