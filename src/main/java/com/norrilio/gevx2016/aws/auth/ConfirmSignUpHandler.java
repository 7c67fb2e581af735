/*
 * Cognito handler for confirming a sign-up code: success passes straight to the screen's callback,
 * and each failure is logged before it is reported.
 */
package com.norrilio.gevx2016.aws.auth;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.LogStatus;

class ConfirmSignUpHandler implements GenericHandler {
    final CognitoAuthManager manager;
    final AWSAccountStore.ConfirmSignUpCallback callback;

    ConfirmSignUpHandler(CognitoAuthManager manager, AWSAccountStore.ConfirmSignUpCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }

    @Override
    public void onFailure(Exception exception) {
        // The same extracted text is both the VERIFY_EMAIL log reason and the error the user sees.
        String reason = manager.extractErrorMessage(exception);
        manager.sendLog(AWSLogAction.VERIFY_EMAIL, LogStatus.FAIL, reason);
        callback.handleVerifyError(reason);
    }
}
