package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.LogoutResponseWrapper;

/**
 * Ends a user's session on the server (revokes its access token) and reports the outcome.
 */
public class LogoutUserJob extends SimpleApiJob {
    private final String accessToken;

    public LogoutUserJob(String accessToken) {
        super("LogoutUserJob");
        this.accessToken = accessToken;
    }

    @Override
    public void onRun() throws Throwable {
        execute(apiService.revokeToken(accessToken));
        eventBus.post(new LogoutResponseWrapper(JobStatus.SUCCESS));
    }

    @Override
    protected void onCancel() {
        eventBus.post(new LogoutResponseWrapper(JobStatus.FAIL));
    }
}
