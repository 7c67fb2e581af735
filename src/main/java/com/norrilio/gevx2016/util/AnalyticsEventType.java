/*
 * Kinds of event whose names Analytics.trackEvent sends as the action.
 */
package com.norrilio.gevx2016.util;

public enum AnalyticsEventType {
    SCREEN_VIEW, USER_EVENT
}
