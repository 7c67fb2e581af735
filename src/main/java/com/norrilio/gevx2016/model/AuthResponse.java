package com.norrilio.gevx2016.model;

/**
 * Backend answer to a private-app login: the user id, or the failure message.
 */
public class AuthResponse {
    private String userId;
    private String message;

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
