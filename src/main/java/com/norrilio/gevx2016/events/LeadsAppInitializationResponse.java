package com.norrilio.gevx2016.events;

/**
 * Result of LeadsAppInitializationJob, matched to its caller by the job's request id.
 */
public class LeadsAppInitializationResponse {

    public enum LeadsInitStatus {
        SUCCESS, FAIL
    }

    private final String requestId;
    private final LeadsInitStatus status;

    public LeadsAppInitializationResponse(String requestId, LeadsInitStatus status) {
        this.requestId = requestId;
        this.status = status;
    }

    public String getRequestId() {
        return requestId;
    }

    public LeadsInitStatus getStatus() {
        return status;
    }
}
