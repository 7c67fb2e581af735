/*
 * Carries a fetched company list together with a job status that is set after construction, so the
 * status stays null until setResponseStatus runs.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.JobStatus;

import java.util.List;

public class CompaniesResponseWrapper {
    private final List<Company> companies;
    private JobStatus responseStatus;

    public CompaniesResponseWrapper(List<Company> companies) {
        this.companies = companies;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(JobStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
