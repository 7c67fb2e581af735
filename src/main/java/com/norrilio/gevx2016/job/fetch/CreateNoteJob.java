/*
 * Fetches a user pool's config by pool id and posts it under requestId as SUCCESS with a null
 * message. On cancel it posts FAIL with a null config and a readable message, so the requester
 * hears back either way.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.aws.model.AWSUserPoolConfigResponseWrapper;
import com.norrilio.gevx2016.job.JobStatus;

/**
 * Fetches a Cognito user pool's config (password policy), answering the request id with an
 * AWSUserPoolConfigResponseWrapper.
 */
public class CreateNoteJob extends SimpleApiJob {
    private final String poolId;
    private final String requestId;

    public CreateNoteJob(String poolId, String requestId) {
        super("CreateNoteJob");
        this.poolId = poolId;
        this.requestId = requestId;
    }

    @Override
    public void onRun() throws Throwable {
        eventBus.post(new AWSUserPoolConfigResponseWrapper(requestId, JobStatus.SUCCESS,
                execute(apiService.getUserPoolConfig(poolId)), null));
    }

    @Override
    protected void onCancel() {
        eventBus.post(new AWSUserPoolConfigResponseWrapper(requestId, JobStatus.FAIL, null, "Unable to load the password policy."));
    }
}
