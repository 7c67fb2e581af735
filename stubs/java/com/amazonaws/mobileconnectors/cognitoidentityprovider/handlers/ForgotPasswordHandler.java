// Stand-in for the AWS Cognito Identity Provider SDK: callbacks of CognitoUser.forgotPasswordInBackground.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;

public interface ForgotPasswordHandler {
    /** The password has been reset. */
    void onSuccess();

    /** A reset code was sent: set it and the new password on the continuation, then continue it. */
    void getResetCode(ForgotPasswordContinuation continuation);

    void onFailure(Exception exception);
}
