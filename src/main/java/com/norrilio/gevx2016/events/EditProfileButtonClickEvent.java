/*
 * Carries a user and a job status in final fields that only the constructor sets.
 */
package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.User;

public class EditProfileButtonClickEvent {
    private final User user;
    private final JobStatus status;

    public EditProfileButtonClickEvent(User user, JobStatus status) {
        this.user = user;
        this.status = status;
    }
}
