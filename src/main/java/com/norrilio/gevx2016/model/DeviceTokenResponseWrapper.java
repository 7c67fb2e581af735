package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus once the device's push token has been registered.
 */
public class DeviceTokenResponseWrapper {
    private final JobStatus responseStatus;

    public DeviceTokenResponseWrapper(JobStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }
}
