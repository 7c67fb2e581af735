/*
 * Presenter actions of the password screen: sign-in, code resend and password reset.
 */
package com.norrilio.gevx2016.aws.contract;

public interface AWSLoginPresenter {
    void login(String email, String password);

    void sendVerificationCode(String email);

    void requestPasswordReset(String email);
}
