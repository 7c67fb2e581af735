/*
 * Creates an account in two steps. setupAccount rejects an empty password and asks the account
 * store for the app's password policy. applyPassword, reached through SetPasswordStrengthCallback
 * with the same email, name and password, checks the password against that policy and then calls
 * setupAccount on the store. AccountSetupCallback handles the sign-up outcome.
 */
package com.norrilio.gevx2016.aws.presenter;

import android.text.TextUtils;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.contract.AWSAccountSetupPresenter;
import com.norrilio.gevx2016.aws.contract.AWSSetPasswordView;
import com.norrilio.gevx2016.aws.model.PasswordPolicy;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.util.ResourceProvider;

public class AccountSetupPresenter implements AWSAccountSetupPresenter {
    final AWSSetPasswordView view;
    private final AWSAccountStore authService;
    final ResourceProvider resources;

    public AccountSetupPresenter(AWSSetPasswordView view,
                                 AWSAccountStore authService,
                                 ResourceProvider resources) {
        this.view = view;
        this.authService = authService;
        this.resources = resources;
    }

    public void setupAccount(String email, String valueOfName, String password) {
        // TextUtils.isEmpty treats null and "" alike, so both show the empty-password error
        // without any network call.
        if (TextUtils.isEmpty(password)) {
            view.showEmptyPasswordError();
        } else {
            // Hiding first replaces any earlier progress message with the strength-check one.
            view.hideProgress();
            view.showProgress(
                    resources.getString(R.string.progress_checking_password_strength),
                    0);
            authService.fetchPasswordPolicy(
                    AppInfo.getInstance().getAppId(),
                    new SetPasswordStrengthCallback(this, password, email, valueOfName));
        }
    }

    final void applyPassword(PasswordPolicy passwordPolicy, String email, String valueOfName, String password) {
        String errorString = "";
        boolean hasError = false;
        // A null policy skips validation, so the password goes straight to account setup.
        if (null != passwordPolicy) {
            // An empty string from buildPasswordErrors means the password passes; otherwise the
            // same text becomes the dialog message.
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
        } else {
            view.hideProgress();
            view.showProgress(
                    resources.getString(R.string.progress_setting_password),
                    0);
            view.setInputEnabled(false);
            // The store takes name, password, email, an order that differs from this method's
            // parameters.
            authService.setupAccount(
                    valueOfName,
                    password,
                    email,
                    new AccountSetupCallback(this, password));
        }
    }
}
