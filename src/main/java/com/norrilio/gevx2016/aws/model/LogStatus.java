/*
 * Outcome written to a log, as "Success" or "Fail" through getLogStatus.
 */
package com.norrilio.gevx2016.aws.model;

public enum LogStatus {
    SUCCESS("Success"),
    FAIL("Fail");

    private final String logStatus;

    LogStatus(String logStatus) {
        this.logStatus = logStatus;
    }

    public String getLogStatus() {
        return logStatus;
    }
}
