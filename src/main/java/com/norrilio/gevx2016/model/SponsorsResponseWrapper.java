/*
 * Wraps a companies result with a job status set after construction; the status stays null until
 * setResponseStatus runs.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus by the sponsor fetch job.
 */
public class SponsorsResponseWrapper {
    private final CompaniesResponseWrapper companiesResponseWrapper;
    private JobStatus responseStatus;

    public SponsorsResponseWrapper(CompaniesResponseWrapper companiesResponseWrapper) {
        this.companiesResponseWrapper = companiesResponseWrapper;
    }

    public void setResponseStatus(JobStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
