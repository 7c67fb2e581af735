/*
 * Handles the result of submitting a verification code. On success it logs VERIFY_EMAIL and either
 * returns an UNCONFIRMED account to the login screen or signs in at once with the stored email and
 * password, passing the result to VerifiedLoginCallback. On failure it shows the error under the
 * email-verification-failed title.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.model.AWSAccountStatus;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

class EmailVerificationCallback implements AWSAccountStore.ConfirmSignUpCallback {

    final VerificationCodePresenter presenter;
    final AWSAccountStatus accountStatus;
    final String email;
    final String password;

    EmailVerificationCallback(VerificationCodePresenter presenter, AWSAccountStatus accountStatus, String email, String password) {
        this.presenter = presenter;
        this.accountStatus = accountStatus;
        this.email = email;
        this.password = password;
    }

    @Override
    public void handleVerifyError(String errorString) {
        presenter.view.showErrorDialog(
                presenter.resources.getString(R.string.dialog_title_email_verification_failed),
                errorString
                );
    }

    @Override
    public void onSuccess() {
        presenter.view.logAction(AWSLogAction.VERIFY_EMAIL);
        // Only UNCONFIRMED goes back to login; every other status, null included, triggers the
        // automatic sign-in.
        if (accountStatus == AWSAccountStatus.UNCONFIRMED) {
            presenter.view.showProgress("", 4);
            presenter.view.setInputEnabled(true);
            presenter.view.proceedToLogin();
        } else {
            presenter.view.showProgress(
                    presenter.resources.getString(R.string.progress_authenticating_user),
                    0);
            // On success the chain continues through VerifiedLoginCallback and LoginCallback,
            // which clears this progress message after the profile fetch.
            presenter.authService.signIn(email, password, new VerifiedLoginCallback(this));
        }
    }
}
