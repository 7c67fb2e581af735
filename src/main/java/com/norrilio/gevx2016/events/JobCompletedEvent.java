/*
 * Pairs a user id with a job status, both final and set once.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.JobStatus;

public class JobCompletedEvent {
    private final String userId;
    private final JobStatus status;

    public JobCompletedEvent(String userId, JobStatus status) {
        this.userId = userId;
        this.status = status;
    }
}
