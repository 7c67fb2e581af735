/*
 * Immutable result of the user pool config job. It holds the request id of the call it answers,
 * the job status, the config response and an error text, all set once in the constructor.
 */
package com.norrilio.gevx2016.aws.model;

import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus by the user pool config job; matched to its caller by requestId.
 */
public class AWSUserPoolConfigResponseWrapper {
    private final String requestId;
    /**
     * Comparing this with JobStatus.SUCCESS chooses between the response and the error, as
     * VerifyEmailResponseTask does for its own wrapper.
     */
    private final JobStatus responseStatus;
    private final GetUserPoolConfigResponse getUserPoolConfigResponse;
    private final String error;

    public AWSUserPoolConfigResponseWrapper(String requestId, JobStatus responseStatus,
                                            GetUserPoolConfigResponse getUserPoolConfigResponse, String error) {
        this.requestId = requestId;
        this.responseStatus = responseStatus;
        this.getUserPoolConfigResponse = getUserPoolConfigResponse;
        this.error = error;
    }

    public String getRequestId() {
        return requestId;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public GetUserPoolConfigResponse getGetUserPoolConfigResponse() {
        return getUserPoolConfigResponse;
    }

    public String getError() {
        return error;
    }
}
