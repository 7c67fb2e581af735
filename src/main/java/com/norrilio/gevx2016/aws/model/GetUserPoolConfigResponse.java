package com.norrilio.gevx2016.aws.model;

/**
 * User pool config from the backend, cached in prefs "user-pool-config".
 */
public class GetUserPoolConfigResponse {
    private PasswordPolicy passwordPolicy;

    public PasswordPolicy getPasswordPolicy() {
        return passwordPolicy;
    }
}
