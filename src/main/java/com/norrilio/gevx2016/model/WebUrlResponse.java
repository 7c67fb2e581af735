package com.norrilio.gevx2016.model;

/**
 * A web page resource, cached in prefs "web-url-map" by resource id.
 */
public class WebUrlResponse {
}
