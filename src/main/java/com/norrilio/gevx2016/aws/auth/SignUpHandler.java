/*
 * Passes the result of a Cognito sign-up to the setup callback. On success only the confirmation
 * flag goes on; on failure the manager's message is logged as a failed SIGN_UP and then handed to
 * the callback.
 */
package com.norrilio.gevx2016.aws.auth;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.LogStatus;

/**
 * The SDK interface is named in full because this class has the same simple name.
 */
class SignUpHandler implements com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler {
    final CognitoAuthManager manager;
    final AWSAccountStore.SignUpCallback callback;

    SignUpHandler(CognitoAuthManager manager, AWSAccountStore.SignUpCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CognitoUser user, boolean signUpConfirmationState,
                          CognitoUserCodeDeliveryDetails details) {
        // The user and the code delivery details are not passed on.
        callback.handleSetupResult(signUpConfirmationState);
    }

    @Override
    public void onFailure(Exception exception) {
        String reason = manager.extractErrorMessage(exception);
        manager.sendLog(AWSLogAction.SIGN_UP, LogStatus.FAIL, reason);
        callback.handleSetupError(reason);
    }
}
