package com.norrilio.gevx2016.aws.contract;

import com.norrilio.gevx2016.aws.model.AWSAccountStatus;

/**
 * The e-mail entry screen. Visibilities are View constants.
 */
public interface AWSLoginView {
    void showEmptyEmailError();

    boolean isValidEmail(String email);

    void showErrorDialog(String title, String message);

    void hideProgress();

    void showProgress(String message, int visibility);

    void setInputEnabled(boolean enabled);

    /** The account exists and is confirmed: ask for its password. */
    void proceedToLogin();

    void showUnconfirmedAccount(AWSAccountStatus accountStatus);

    void showPasswordResetRequired();

    /** No account yet: let the user choose a password. */
    void proceedToSignUp();
}
