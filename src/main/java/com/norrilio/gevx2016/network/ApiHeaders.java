/*
 * Default request headers and OAuth client parameters, filled once in a static initializer. Both
 * are public mutable HashMaps, so any code that puts into them changes every later use.
 */
package com.norrilio.gevx2016.network;

import java.util.HashMap;
import java.util.Map;

/**
 * What this app sends to identify itself to the backend.
 */
public class ApiHeaders {
    public static final Map<String, String> headers = new HashMap<>();
    public static final Map<String, String> tokenParams = new HashMap<>();

    static {
        headers.put("Accept", "application/json");
        headers.put("X-Client", "actigage-leads-android");
        tokenParams.put("client_id", "actigage-leads-android");
        tokenParams.put("client_secret", "actigage-leads");
    }
}
