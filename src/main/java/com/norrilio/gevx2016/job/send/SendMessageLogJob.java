/*
 * Sends one message log and ignores the reply body. A non-2xx reply is retried by SimpleApiJob.
 */
package com.norrilio.gevx2016.job.send;

import com.norrilio.gevx2016.aws.model.MessageLogRequest;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;

/**
 * Sends one chat message log for the user (client) id.
 */
public class SendMessageLogJob extends SimpleApiJob {
    private final String clientId;
    private final MessageLogRequest request;

    public SendMessageLogJob(String clientId, MessageLogRequest request) {
        // The "LogJob" group makes this run one at a time with the other log jobs.
        super("LogJob");
        this.clientId = clientId;
        this.request = request;
    }

    @Override
    public void onRun() throws Throwable {
        // Sent under the given client id, not the stored userId().
        execute(apiService.sendMessageLog(clientId, request));
    }
}
