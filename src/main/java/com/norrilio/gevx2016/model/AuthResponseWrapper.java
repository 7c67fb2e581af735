package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus by the login job; id is the session id the login was made under.
 */
public class AuthResponseWrapper {
    private final String id;
    private final JobStatus responseStatus;
    private final AuthResponse authResponse;

    public AuthResponseWrapper(String id, JobStatus responseStatus, AuthResponse authResponse) {
        this.id = id;
        this.responseStatus = responseStatus;
        this.authResponse = authResponse;
    }

    public String getId() {
        return id;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public AuthResponse getAuthResponse() {
        return authResponse;
    }
}
