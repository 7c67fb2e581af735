/*
 * Handles the reply by status code. A 404 is a definite "no such event" answer and is posted as a
 * failure at once. Other non-2xx replies throw and are retried. A 2xx reply is posted as success
 * with the login body.
 */
package com.norrilio.gevx2016.job.send;

import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;
import com.norrilio.gevx2016.model.ErrorResponse;
import com.norrilio.gevx2016.model.EventLoginResponseWrapper;
import com.norrilio.gevx2016.util.GsonHelper;

import retrofit2.Response;

/**
 * Event-code login: looks the event up by the code the user typed and answers the request id
 * with an EventLoginResponseWrapper (an unknown code is a failure with the server's message).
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
        // Called directly, not through execute, because the 404 error body must be read before the
        // status is judged.
        Response<EventLoginResponse> response = apiService.loginEvent(eventCode).execute();
        // The error body is parsed as an ErrorResponse, and its message becomes the failure text;
        // the job is not retried.
        if (response.code() == 404) {
            eventBus.post(new EventLoginResponseWrapper(requestId, JobStatus.FAIL, null, "Event Login Failed",
                    GsonHelper.getInstance().fromJson(response.errorBody().charStream(), ErrorResponse.class).getMessage()));
        } else if (!response.isSuccessful()) {
            // Any non-2xx code other than 404, such as 500, throws and leads to a retry.
            throw new NetworkException(response.code());
        } else {
            eventBus.post(new EventLoginResponseWrapper(requestId, JobStatus.SUCCESS, response.body(), null, null));
        }
    }

    @Override
    protected void onCancel() {
        // Reached only after all runs failed to get a usable reply, so the message points to the
        // connection rather than the code.
        eventBus.post(new EventLoginResponseWrapper(requestId, JobStatus.FAIL, null,
                "Event Login Failed", "Unable to reach the server. Please try again."));
    }
}
