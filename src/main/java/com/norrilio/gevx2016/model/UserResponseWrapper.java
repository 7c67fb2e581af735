package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus with a profile: type 1 after a profile fetch or update, type 2 after an avatar
 * upload. id is the request id the poster was given.
 */
public class UserResponseWrapper {
    private final String id;
    private final User user;
    private final JobStatus responseStatus;
    private final int type;

    public UserResponseWrapper(User user, JobStatus responseStatus, int type) {
        this(null, user, responseStatus, type);
    }

    public UserResponseWrapper(String id, User user, JobStatus responseStatus, int type) {
        this.id = id;
        this.user = user;
        this.responseStatus = responseStatus;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public int getType() {
        return type;
    }
}
