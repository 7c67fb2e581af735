/*
 * Checks an entered email on the view side, then disables input and asks the account store to
 * verify it, leaving the outcome to EmailValidationCallback.
 */
package com.norrilio.gevx2016.aws.presenter;

import android.text.TextUtils;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.contract.AWSEmailEntryPresenter;
import com.norrilio.gevx2016.aws.contract.AWSLoginView;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.util.ResourceProvider;

public class EmailEntryPresenter implements AWSEmailEntryPresenter {
    final AWSLoginView view;
    final AWSAccountStore authService;
    final ResourceProvider resources;

    public EmailEntryPresenter(
            AWSLoginView view,
            AWSAccountStore authService,
            ResourceProvider resources) {
        this.view = view;
        this.authService = authService;
        this.resources = resources;
    }

    public void validateEmail(String email) {
        // Null or empty input shows the inline error and stops before the validity check.
        if (TextUtils.isEmpty(email)) {
            view.showEmptyEmailError();
        } else if (!view.isValidEmail(email)) {
            view.showErrorDialog(
                    resources.getString(R.string.dialog_title_invalid_email_address),
                    resources.getString(R.string.dialog_message_invalid_email_address)
                    );
        } else {
            view.hideProgress();
            view.showProgress(
                    resources.getString(R.string.progress_validating_email_id),
                    0);
            // Input stays disabled until EmailValidationCallback's result path turns it back on.
            view.setInputEnabled(false);
            authService.verifyEmail(email, new EmailValidationCallback(this, email));
        }
    }
}
