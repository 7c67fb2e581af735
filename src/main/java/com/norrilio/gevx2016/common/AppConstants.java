package com.norrilio.gevx2016.common;

/**
 * Build-wide constants: this build's company key, the URL scheme for scheme-less links, and the
 * event slugs shared by the per-event tables in the root package.
 */
public class AppConstants {

    public static final String companyKey = "actigage_leads";

    public static final String URL_SCHEME = "http://";

    public static final String NO_FEATURES_EVENT = "no_features_event";
    public static final String ALL_FEATURES_EVENT = "all_features_event";
    public static final String FULL_FEATURES_EVENT = "full_features_event";
    public static final String WEB_IMAGE_EVENT = "web_image_event";
    public static final String PROGRAMME_EVENT = "programme_event";
    public static final String DETAILS_EVENT = "details_event";
    public static final String TWO_WEEK_REMINDER_EVENT = "two_week_reminder_event";
    public static final String LONG_REMINDER_EVENT = "long_reminder_event";
}
