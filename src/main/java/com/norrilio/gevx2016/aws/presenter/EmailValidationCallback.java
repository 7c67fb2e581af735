/*
 * Turns the store's verdict on an email into the next screen. Unknown addresses get an
 * unregistered dialog and new users go to sign-up. Existing enabled accounts are routed by their
 * AWSAccountStatus to login, confirmation or password reset, while disabled accounts and other
 * statuses are shown as error dialogs.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.model.AWSAccountStatus;
import com.norrilio.gevx2016.aws.model.VerifyEmailResponse;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

class EmailValidationCallback implements AWSAccountStore.VerifyEmailCallback<VerifyEmailResponse> {
    final EmailEntryPresenter presenter;
    final String email;

    EmailValidationCallback(EmailEntryPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void handleVerifyResult(VerifyEmailResponse verifyEmailResponse) {
        // Runs before any branch, so every verdict ends with the progress message cleared and
        // input re-enabled.
        presenter.view.showProgress("", 8);
        presenter.view.setInputEnabled(true);
        if (verifyEmailResponse.isEmailValid()) {
            // Saved whenever the address is valid and before the account checks, so it is kept
            // even for disabled accounts or unknown statuses.
            presenter.authService.saveEmail(email);
            if (verifyEmailResponse.isAccountExists()) {
                if (verifyEmailResponse.isAccountEnabled()) {
                    // Status decides only after the existence and enabled checks pass; for
                    // example, an existing, enabled, UNCONFIRMED account reaches
                    // showUnconfirmedAccount with that status.
                    if (verifyEmailResponse.getAwsAccountStatus() == AWSAccountStatus.CONFIRMED) {
                        //existing account, just login
                        presenter.view.proceedToLogin();
                    } else if (verifyEmailResponse.getAwsAccountStatus() == AWSAccountStatus.UNCONFIRMED) {
                        presenter.view.showUnconfirmedAccount(verifyEmailResponse.getAwsAccountStatus());
                    } else if (verifyEmailResponse.getAwsAccountStatus() == AWSAccountStatus.RESET_REQUIRED) {
                        presenter.view.showPasswordResetRequired();
                    } else {
                        // Any status other than the three handled above lands here.
                        presenter.view.showErrorDialog(
                                presenter.resources.getString(R.string.dialog_title_invalid_account),
                                presenter.resources.getString(R.string.dialog_message_invalid_account_status)
                        );
                    }
                } else {
                    //account disabled
                    presenter.view.showErrorDialog(
                            presenter.resources.getString(R.string.dialog_title_account_disabled),
                            presenter.resources.getString(R.string.dialog_message_disabled_account)
                    );
                }
            } else {
                //new user, create account
                presenter.view.proceedToSignUp();
            }
        } else {
            presenter.view.showErrorDialog(
                    presenter.resources.getString(R.string.dialog_title_unregistered_email_address),
                    presenter.resources.getString(R.string.dialog_message_email_address_does_not_exist)
            );
        }
    }

    @Override
    public void handleVerifyError(String error) {
        // Only the dialog is shown; progress and input state are left as they were when the
        // request started.
        presenter.view.showErrorDialog(
                presenter.resources.getString(R.string.dialog_title_email_address_validation_failed),
                error
        );
    }
}
