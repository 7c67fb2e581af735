package com.norrilio.gevx2016.model;

/**
 * Posted on the bus when a private-app access code was rejected.
 */
public class InvalidaUserInputPrivateAppWrapper {
    private final Exception exception;

    public InvalidaUserInputPrivateAppWrapper(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
