package com.norrilio.gevx2016.aws.model;

/**
 * Backend answer on an e-mail: registered for the event (emailValid), has a pool account, and
 * that account's state.
 */
public class VerifyEmailResponse {
    private boolean emailValid;
    private boolean accountExists;
    private boolean accountEnabled;
    private AWSAccountStatus awsAccountStatus;

    public boolean isEmailValid() {
        return emailValid;
    }

    public boolean isAccountExists() {
        return accountExists;
    }

    public boolean isAccountEnabled() {
        return accountEnabled;
    }

    public AWSAccountStatus getAwsAccountStatus() {
        return awsAccountStatus;
    }
}
