package com.norrilio.gevx2016.aws.contract;

/**
 * The screen where a reset code and a new password are entered.
 */
public interface AWSResetPasswordView {
    void showEmptyCodeError();

    void showEmptyPasswordError();

    void showErrorDialog(String title, String message);

    void hideProgress();

    void showProgress(String message, int visibility);

    void setInputEnabled(boolean enabled);
}
