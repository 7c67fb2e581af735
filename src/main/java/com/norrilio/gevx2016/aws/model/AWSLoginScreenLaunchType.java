package com.norrilio.gevx2016.aws.model;

/**
 * Sent to AWSLoginActivity as its ordinal, so keep the order.
 */
public enum AWSLoginScreenLaunchType {
    MODAL,
    PRIVATE_APP_LOGIN_ENABLED_FLOW
}
