/*
 * Callbacks for the verification screen: an empty-code error, error dialogs, progress and input
 * state, and action logging. A toast, the move on to login, the loaded user and a flag marking
 * login as completed follow the check.
 */
package com.norrilio.gevx2016.aws.contract;

import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.model.User;

/**
 * The screen where the code e-mailed at sign-up is entered.
 */
public interface AWSVerificationView {
    void showEmptyCodeError();

    void showErrorDialog(String title, String message);

    void hideProgress();

    void showProgress(String message, int visibility);

    void setInputEnabled(boolean enabled);

    void logAction(AWSLogAction action);

    void showVerifyToast();

    void proceedToLogin();

    void onUserLoaded(User user);

    void setLoginCompleted(boolean completed);
}
