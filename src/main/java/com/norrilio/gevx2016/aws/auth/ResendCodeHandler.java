/*
 * Cognito verification handler for resending a sign-up code: on success it hands the delivery
 * details to the callback, and on failure it turns the exception into a message string.
 */
package com.norrilio.gevx2016.aws.auth;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;

class ResendCodeHandler implements VerificationHandler {
    final CognitoAuthManager manager;
    final AWSAccountStore.ResendCodeCallback<CognitoUserCodeDeliveryDetails> callback;

    ResendCodeHandler(CognitoAuthManager manager,
                      AWSAccountStore.ResendCodeCallback<CognitoUserCodeDeliveryDetails> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CognitoUserCodeDeliveryDetails details) {
        callback.handleCodeSent(details);
    }

    @Override
    public void onFailure(Exception exception) {
        // Unlike a failed code confirmation, a failed resend is not sent to the log.
        callback.handleCodeError(manager.extractErrorMessage(exception));
    }
}
