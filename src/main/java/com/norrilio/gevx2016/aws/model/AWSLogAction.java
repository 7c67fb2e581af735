/*
 * Actions written to the user log; each constant carries the text that getLogAction returns, so
 * LOGIN gives "SignIn".
 */
package com.norrilio.gevx2016.aws.model;

public enum AWSLogAction {
    LOGIN("SignIn"),
    SIGN_UP("SignUp"),
    SIGN_OUT("SignOut"),
    VERIFY_EMAIL("VerifyEmail"),
    FORGOT_PASSWORD("ForgotPassword"),
    RESET_PASSWORD("ResetPassword"),
    SHARE_PHOTO("SharePhoto");

    private final String logAction;

    AWSLogAction(String logAction) {
        this.logAction = logAction;
    }

    public String getLogAction() {
        return logAction;
    }
}
