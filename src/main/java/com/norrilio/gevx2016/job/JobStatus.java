package com.norrilio.gevx2016.job;

/**
 * Outcome a job reports in the result it posts on the bus.
 */
public enum JobStatus {
    SUCCESS,
    FAIL
}
