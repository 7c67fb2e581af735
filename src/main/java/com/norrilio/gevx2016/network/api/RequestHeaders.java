package com.norrilio.gevx2016.network.api;

import java.util.Map;

/**
 * Fixed headers the API client adds to every request.
 */
public class RequestHeaders {
    private final Map<String, String> values;

    public RequestHeaders(Map<String, String> values) {
        this.values = values;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
