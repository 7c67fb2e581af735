/*
 * Wraps one final job status, set by the constructor and read by getStatus().
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.JobStatus;

public class SponsorsListFetchedEvent {
    private final JobStatus status;

    public SponsorsListFetchedEvent(JobStatus status) {
        this.status = status;
    }

    public JobStatus getStatus() {
        return status;
    }
}
