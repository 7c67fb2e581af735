/*
 * Middle link of the chain after a successful code check: a completed sign-in triggers a user
 * profile fetch handled by LoginCallback, while a sign-in error shows its text under the
 * email-verification-failed title.
 */
package com.norrilio.gevx2016.aws.presenter;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;

class VerifiedLoginCallback implements AWSAccountStore.SignInCallback {
    final EmailVerificationCallback outer;

    VerifiedLoginCallback(EmailVerificationCallback outer) {
        this.outer = outer;
    }

    @Override
    public void handleLoginError(String email, String errorString) {
        outer.presenter.view.showErrorDialog(
                outer.presenter.resources.getString(R.string.dialog_title_email_verification_failed),
                errorString
                );
    }

    @Override
    public void onSuccess() {
        // LoginCallback receives this object so it can reach the view through outer.
        outer.presenter.authService.fetchUserProfile(new LoginCallback(this));
    }

}
