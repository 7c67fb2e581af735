package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus by the logout job.
 */
public class LogoutResponseWrapper {
    private final JobStatus responseStatus;

    public LogoutResponseWrapper(JobStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }
}
