package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;

/**
 * Saves profile changes. The saved user comes back as a type-1 UserResponseWrapper; a rejected
 * change as an ErrorResponseWrapper with the server's field errors.
 */
public class UpdateUserJob extends SimpleApiJob {
    private final String userId;
    private final User user;

    public UpdateUserJob(String userId, User user) {
        super("ProfileJob");
        this.userId = userId;
        this.user = user;
    }

    @Override
    public void onRun() throws Throwable {
        User saved = executeOrReport(apiService.updateUser(userId, user));
        if (saved != null) {
            eventBus.post(new UserResponseWrapper(null, saved, JobStatus.SUCCESS, 1));
        }
    }

    @Override
    protected void onCancel() {
        eventBus.post(new UserResponseWrapper(null, null, JobStatus.FAIL, 1));
    }
}
