/*
 * Names the screens of the account flow, from event code entry to e-mail verification.
 */
package com.norrilio.gevx2016.aws.model;

public enum AWSScreenName {
    ENTER_EVENT_CODE,
    ENTER_EMAIL,
    ENTER_PASSWORD,
    SET_PASSWORD,
    FORGOT_PASSWORD,
    VERIFY_EMAIL
}
