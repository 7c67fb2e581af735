package com.norrilio.gevx2016.network.api;

import java.util.Map;

/**
 * The client's id and secret for the client-credentials token request.
 */
public class TokenParams {
    private final Map<String, String> values;

    public TokenParams(Map<String, String> values) {
        this.values = values;
    }

    public String getClientId() {
        return values.get("client_id");
    }

    public String getClientSecret() {
        return values.get("client_secret");
    }
}
