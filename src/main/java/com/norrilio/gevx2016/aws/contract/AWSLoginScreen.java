/*
 * Callbacks the login presenter drives on the password screen. They cover input errors, progress
 * and input state, and action logging. They also report the outcome: a loaded user, a bare
 * finished result, or a titled error.
 */
package com.norrilio.gevx2016.aws.contract;

import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.model.User;

/**
 * The password screen of an existing account.
 */
public interface AWSLoginScreen {
    void showEmptyPasswordError();

    void hideProgress();

    void showProgress(String message, int visibility);

    void setInputEnabled(boolean enabled);

    void logAction(AWSLogAction action);

    void onUserLoggedIn(User user);

    void finishWithResult(boolean success);

    void reportError(String title, String message);
}
