/*
 * Runs a password reset with a verification code. submitNewPassword checks both fields and fetches
 * the app's password policy. updatePassword, reached through ResetPasswordPolicyCallback,
 * validates the new password and sends the code and password to confirmPasswordReset, and
 * resendResetCode asks the store to send another code. The inProgress flag is shared between the
 * two submit steps, so a submit is ignored while an earlier one is still in its policy check.
 */
package com.norrilio.gevx2016.aws.presenter;

import android.text.TextUtils;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.contract.AWSResetPasswordPresenter;
import com.norrilio.gevx2016.aws.contract.AWSResetPasswordView;
import com.norrilio.gevx2016.aws.model.PasswordPolicy;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.util.ResourceProvider;

public class ResetPasswordPresenter implements AWSResetPasswordPresenter {
    /**
     * Set true when a submit passes the guard, and cleared on an empty field or when
     * updatePassword runs, whatever its outcome.
     */
    boolean inProgress = false;
    private final AWSResetPasswordView view;
    private final AWSAccountStore authService;
    private final ResourceProvider resources;

    public ResetPasswordPresenter(AWSResetPasswordView view,
                                  AWSAccountStore authService,
                                  ResourceProvider resources) {
        this.view = view;
        this.authService = authService;
        this.resources = resources;
    }

    public void submitNewPassword(String verificationCode, String password) {
        if (inProgress) {
            return;
        }
        inProgress = true;
        view.hideProgress();
        if (TextUtils.isEmpty(verificationCode)) {
            view.showEmptyCodeError();
            // Reset so the user can correct the field and submit again.
            inProgress = false;
        } else if (TextUtils.isEmpty(password)) {
            view.showEmptyPasswordError();
            inProgress = false;
        } else {
            view.showProgress(
                    resources.getString(R.string.progress_checking_password_strength),
                    0);

            authService.fetchPasswordPolicy(
                    AppInfo.getInstance().getAppId(),
                    new ResetPasswordPolicyCallback(this, verificationCode, password));
        }
    }

    final void updatePassword(PasswordPolicy passwordPolicy, String verificationCode, String password) {
        String errorString = "";
        boolean hasError = false;
        // A null policy skips validation and goes straight to the reset request.
        if (null != passwordPolicy) {
            if (!ValidationUtils.buildPasswordErrors(passwordPolicy, password).isEmpty()) {
                errorString = ValidationUtils.buildPasswordErrors(passwordPolicy, password);
                hasError = true;
            }
        }
        if (hasError) {
            view.showErrorDialog(
                    resources.getString(R.string.dialog_title_set_strong_password),
                    errorString
            );
            inProgress = false;
        } else {
            // Cleared before the reset request, so the guard covers the policy check but not
            // confirmPasswordReset.
            inProgress = false;
            view.hideProgress();
            view.showProgress(
                    resources.getString(R.string.progress_title_updating_password),
                    0);
            view.setInputEnabled(false);
            // No callback is passed; the outcome of the reset is not handled in this class.
            authService.confirmPasswordReset(
                    password,
                    verificationCode);
        }
    }

    public void resendResetCode(String email) {
        view.hideProgress();
        view.showProgress(resources.getString(R.string.progress_title_resending_reset_code),
                0);
        view.setInputEnabled(false);
        // Uses sendVerificationCode, not resendCode, and neither checks nor sets inProgress.
        authService.sendVerificationCode(email);
    }

}
