/*
 * Wraps one final job status, given at construction and returned unchanged by getStatus().
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.JobStatus;

public class SponsorLogosDownloadedEvent {
    private final JobStatus status;

    public SponsorLogosDownloadedEvent(JobStatus status) {
        this.status = status;
    }

    public JobStatus getStatus() {
        return status;
    }
}
