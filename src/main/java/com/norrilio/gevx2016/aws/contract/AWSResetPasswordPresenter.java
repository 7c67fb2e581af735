/*
 * Presenter actions of the reset screen: submit the code with a new password, or resend the code.
 */
package com.norrilio.gevx2016.aws.contract;

public interface AWSResetPasswordPresenter {
    void submitNewPassword(String verificationCode, String password);

    void resendResetCode(String email);
}
