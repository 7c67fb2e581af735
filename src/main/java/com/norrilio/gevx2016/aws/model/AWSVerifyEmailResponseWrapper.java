/*
 * Immutable verify e-mail job result, read by VerifyEmailResponseTask. The request id picks the
 * stored callback, and the status decides whether the response or the error text is passed on.
 */
package com.norrilio.gevx2016.aws.model;

import com.norrilio.gevx2016.job.JobStatus;

/**
 * Posted on the bus by the verify e-mail job; matched to its caller by requestId.
 */
public class AWSVerifyEmailResponseWrapper {
    private final String requestId;
    /**
     * verifyEmailResponse is used only when this is JobStatus.SUCCESS; any other status passes
     * error instead.
     */
    private final JobStatus responseStatus;
    private final VerifyEmailResponse verifyEmailResponse;
    private final String error;

    public AWSVerifyEmailResponseWrapper(String requestId, JobStatus responseStatus,
                                         VerifyEmailResponse verifyEmailResponse, String error) {
        this.requestId = requestId;
        this.responseStatus = responseStatus;
        this.verifyEmailResponse = verifyEmailResponse;
        this.error = error;
    }

    public String getRequestId() {
        return requestId;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public VerifyEmailResponse getVerifyEmailResponse() {
        return verifyEmailResponse;
    }

    public String getError() {
        return error;
    }
}
