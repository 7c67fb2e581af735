/*
 * Verify-code screen actions: resend the code, or check it together with the account status,
 * e-mail and password.
 */
package com.norrilio.gevx2016.aws.contract;

import com.norrilio.gevx2016.aws.model.AWSAccountStatus;

public interface AWSVerificationCodePresenter {
    void resendCode(String email);

    void verifyCode(AWSAccountStatus accountStatus, String email, String password, String verificationCode);
}
