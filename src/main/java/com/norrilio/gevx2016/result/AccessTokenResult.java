/*
 * Immutable pairing of a job status with the access token that came with it; both are set once in
 * the constructor and only read afterwards.
 */
package com.norrilio.gevx2016.result;

import com.norrilio.gevx2016.engine.api.model.AccessToken;
import com.norrilio.gevx2016.job.JobStatus;

/**
 * Outcome of the client token request made on the splash screen.
 */
public class AccessTokenResult {
    private final JobStatus status;
    private final AccessToken accessToken;

    public AccessTokenResult(JobStatus status, AccessToken accessToken) {
        this.status = status;
        this.accessToken = accessToken;
    }

    public JobStatus getStatus() {
        return status;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
