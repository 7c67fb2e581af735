/*
 * Handles the outcome of the sign-up that AccountSetupPresenter.applyPassword starts. A result
 * logs SIGN_UP and, when the user still needs confirming, moves the view to verification carrying
 * the same password. An error shows its text under the account-setup-failed title.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

class AccountSetupCallback implements AWSAccountStore.SignUpCallback {
    final AccountSetupPresenter presenter;
    final String password;

    AccountSetupCallback(AccountSetupPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void handleSetupResult(boolean userConfirmed) {
        presenter.view.logAction(AWSLogAction.SIGN_UP);
        // A confirmed user gets only the log entry, with no navigation from here.
        if (!userConfirmed) {
            presenter.view.proceedToVerification(password);
        }
    }

    @Override
    public void handleSetupError(String errorString) {
        presenter.view.showErrorDialog(
                presenter.resources.getString(
                        R.string.dialog_title_account_setup_failed),
                errorString);
    }
}
