package com.norrilio.gevx2016.aws.contract;

import com.norrilio.gevx2016.aws.model.AWSLogAction;

/**
 * The screen where a new user chooses a password.
 */
public interface AWSSetPasswordView {
    void showEmptyPasswordError();

    void showErrorDialog(String title, String message);

    void hideProgress();

    void showProgress(String message, int visibility);

    void setInputEnabled(boolean enabled);

    void logAction(AWSLogAction action);

    /** The account waits for the e-mailed code; the password signs in once it is confirmed. */
    void proceedToVerification(String password);
}
