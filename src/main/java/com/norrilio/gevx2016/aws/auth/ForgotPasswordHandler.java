/*
 * Cognito handler for the password reset started by sendVerificationCode. Each event goes to every
 * auth listener registered on the manager, and failures are also logged.
 */
package com.norrilio.gevx2016.aws.auth;

import com.actigage.leads.R;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.LogStatus;

/**
 * Keeps the reset continuation for confirmPasswordReset and tells the auth listeners how the reset
 * goes.
 */
class ForgotPasswordHandler implements com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler {
    final CognitoAuthManager manager;

    ForgotPasswordHandler(CognitoAuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void getResetCode(ForgotPasswordContinuation continuation) {
        // Stored before notifying, so listeners reacting to onCodeSent find it set; a later reset
        // replaces it.
        manager.pendingReset = continuation;
        for (AWSAccountStore.AuthListener listener : manager.listeners) {
            listener.onCodeSent();
        }
    }

    @Override
    public void onSuccess() {
        for (AWSAccountStore.AuthListener listener : manager.listeners) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        String reason = manager.extractErrorMessage(exception);
        manager.sendLog(AWSLogAction.FORGOT_PASSWORD, LogStatus.FAIL, reason);
        // Every listener gets the same reset-failed title with the extracted reason as message;
        // with no listeners registered, the failure is only logged.
        String title = manager.profileHelper.getString(R.string.dialog_title_reset_password_failed);
        for (AWSAccountStore.AuthListener listener : manager.listeners) {
            listener.showErrorDialog(title, reason);
        }
    }
}
