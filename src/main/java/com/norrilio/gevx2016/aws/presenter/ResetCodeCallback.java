/*
 * Acknowledges a resent code by clearing the progress message and re-enabling the input that
 * VerificationCodePresenter.resendCode disabled, before showing the toast. A failure instead shows
 * the error text under the email-verification-failed title.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.actigage.leads.R;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

/**
 * Used by VerificationCodePresenter.resendCode. A delivered code logs RESET_PASSWORD and is
 * announced in a toast.
 */
class ResetCodeCallback implements AWSAccountStore.ResendCodeCallback<CognitoUserCodeDeliveryDetails> {
    final VerificationCodePresenter presenter;

    ResetCodeCallback(VerificationCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleCodeSent(CognitoUserCodeDeliveryDetails codeDeliveryDetails) {
        presenter.view.logAction(AWSLogAction.RESET_PASSWORD);
        presenter.view.showProgress("", 4);
        presenter.view.setInputEnabled(true);
        presenter.view.showVerifyToast();
    }

    @Override
    public void handleCodeError(String errorString) {
        presenter.view.showErrorDialog(presenter.resources.getString(
                R.string.dialog_title_email_verification_failed),
                errorString);
    }
}
