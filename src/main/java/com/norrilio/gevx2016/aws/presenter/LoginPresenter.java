/*
 * Backs the login screen with three requests to the account store: signing in with a password,
 * sending a verification code and requesting a password reset. Sign-in and reset results go to
 * LoginSignInCallback and PasswordResetCallback, while sendVerificationCode is passed no callback.
 */
package com.norrilio.gevx2016.aws.presenter;

import android.text.TextUtils;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.contract.AWSLoginPresenter;
import com.norrilio.gevx2016.aws.contract.AWSLoginScreen;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.util.ResourceProvider;

public class LoginPresenter implements AWSLoginPresenter {
    final AWSLoginScreen view;
    final AWSAccountStore authService;
    private final ResourceProvider resources;
    PrivateAppStateMachine stateMachine;

    public LoginPresenter(AWSLoginScreen view,
                          AWSAccountStore authService,
                          ResourceProvider resources,
                          PrivateAppStateMachine stateMachine) {
        this.view = view;
        this.authService = authService;
        this.resources = resources;
        this.stateMachine = stateMachine;
    }

    public void login(String email, String password) {
        // Only the password is checked for emptiness; the email is passed to signIn as given.
        if (TextUtils.isEmpty(password)) {
            view.showEmptyPasswordError();
        } else {
            view.hideProgress();
            view.setInputEnabled(false);
            view.showProgress(
                    resources.getString(R.string.progress_authenticating_user),
                    0);
            authService.signIn(email, password, new LoginSignInCallback(this));
        }
    }

    public void sendVerificationCode(String email) {
        view.hideProgress();
        view.showProgress(resources.getString(R.string.progress_sending_verification_code),
                0);
        view.setInputEnabled(false);
        // No callback is given, so this presenter gets no result of the send back.
        authService.sendVerificationCode(email);
    }

    public void requestPasswordReset(String email) {
        // Unlike the other requests, this one changes no progress or input state before calling
        // the store.
        authService.fetchPasswordPolicy(email, new PasswordResetCallback(this));
    }

}
