/*
 * The three display variants a screen of the account flow can take.
 */
package com.norrilio.gevx2016.aws.model;

public enum AWSScreenType {
    NORMAL,
    SHRINK_LOGO,
    SCROLL_VIEW
}
