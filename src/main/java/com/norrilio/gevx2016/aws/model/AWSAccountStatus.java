package com.norrilio.gevx2016.aws.model;

/**
 * Cognito user status; screens pass it on as its ordinal, so keep the order.
 */
public enum AWSAccountStatus {
    CONFIRMED,
    UNCONFIRMED,
    RESET_REQUIRED
}
