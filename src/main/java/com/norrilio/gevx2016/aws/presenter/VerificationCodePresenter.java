/*
 * Backs the code-entry screen. resendCode asks the store for a new code, handled by
 * ResetCodeCallback. verifyCode submits the typed code with an EmailVerificationCallback that
 * carries the account status, email and password needed for the step after a successful check.
 */
package com.norrilio.gevx2016.aws.presenter;

import android.text.TextUtils;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.contract.AWSVerificationCodePresenter;
import com.norrilio.gevx2016.aws.contract.AWSVerificationView;
import com.norrilio.gevx2016.aws.model.AWSAccountStatus;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.util.ResourceProvider;

public class VerificationCodePresenter implements AWSVerificationCodePresenter {
    final AWSVerificationView view;
    final AWSAccountStore authService;
    final ResourceProvider resources;

    public VerificationCodePresenter(
            AWSVerificationView view,
            AWSAccountStore authService,
            ResourceProvider resources) {
        this.view = view;
        this.authService = authService;
        this.resources = resources;
    }

    /**
     * The result is handled by ResetCodeCallback, which announces the new code.
     */
    public void resendCode(String email) {
        view.hideProgress();
        view.showProgress(
                resources.getString(R.string.progress_title_resending_verification_code),
                0
        );
        view.setInputEnabled(false);
        authService.resendCode(email, new ResetCodeCallback(this));
    }

    /**
     * accountStatus decides the step after success: UNCONFIRMED returns to login, and any other
     * value signs in with email and password.
     */
    public void verifyCode(AWSAccountStatus accountStatus, String email, String password, String verificationCode) {
        view.hideProgress();
        // A null or empty code shows the inline error without contacting the store.
        if (TextUtils.isEmpty(verificationCode)) {
            view.showEmptyCodeError();
        } else {
            view.hideProgress();
            view.showProgress(
                resources.getString(R.string.progress_title_verifying_code),
                0
            );
            // Re-enabled on success by EmailVerificationCallback or LoginCallback.
            view.setInputEnabled(false);
            authService.verifyCode(email, verificationCode, new EmailVerificationCallback(this, accountStatus, email, password));
        }
    }

}
