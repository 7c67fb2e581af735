package com.norrilio.gevx2016.model;

/**
 * Posted on the bus when the backend rejects a profile update.
 */
public class ErrorResponseWrapper {
    private final ErrorResponse errorResponse;

    public ErrorResponseWrapper(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }
}
