package com.norrilio.gevx2016.engine.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth2 token of the API client (the token endpoint's "access_token"), kept in prefs
 * "access-token" across clears.
 */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
