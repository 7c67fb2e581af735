package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus by the event-code login job; matched to its caller by requestId. On failure
 * errorTitle and error hold the text to show.
 */
public class EventLoginResponseWrapper {
    private final String requestId;
    private final JobStatus responseStatus;
    private final EventLoginResponse eventLoginResponse;
    private final String errorTitle;
    private final String error;

    public EventLoginResponseWrapper(String requestId, JobStatus responseStatus,
                                     EventLoginResponse eventLoginResponse, String errorTitle, String error) {
        this.requestId = requestId;
        this.responseStatus = responseStatus;
        this.eventLoginResponse = eventLoginResponse;
        this.errorTitle = errorTitle;
        this.error = error;
    }

    public String getRequestId() {
        return requestId;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public EventLoginResponse getEventLoginResponse() {
        return eventLoginResponse;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getError() {
        return error;
    }
}
