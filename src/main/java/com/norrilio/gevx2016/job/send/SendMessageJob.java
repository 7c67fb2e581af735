package com.norrilio.gevx2016.job.send;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;
import com.norrilio.gevx2016.model.EventLoginResponseWrapper;

/**
 * Event-code login: looks the event up by the code the user typed and answers the request id
 * with an EventLoginResponseWrapper (an unknown code is a failure with a message to show).
 */
public class SendMessageJob extends SimpleApiJob {
    private final String eventCode;
    private final String requestId;

    public SendMessageJob(String eventCode, String requestId) {
        super("SendMessageJob");
        this.eventCode = eventCode;
        this.requestId = requestId;
    }

    @Override
    public void onRun() throws Throwable {
        try {
            eventBus.post(new EventLoginResponseWrapper(requestId, JobStatus.SUCCESS,
                    execute(apiService.loginEvent(eventCode)), null, null));
        } catch (NetworkException e) {
            if (e.getCode() != 404) {
                throw e;
            }
            eventBus.post(new EventLoginResponseWrapper(requestId, JobStatus.FAIL, null,
                    "Event Login Failed", "No event matches this code."));
        }
    }

    @Override
    protected void onCancel() {
        eventBus.post(new EventLoginResponseWrapper(requestId, JobStatus.FAIL, null,
                "Event Login Failed", "Unable to reach the server. Please try again."));
    }
}
