package com.norrilio.gevx2016.fragment;

/**
 * What a web view does with a tapped link: ALLOW follows it in place, DENY hands it to the in-app
 * browser.
 */
public class UrlPolicy {
    public enum Policy {
        ALLOW,
        DENY
    }
}
