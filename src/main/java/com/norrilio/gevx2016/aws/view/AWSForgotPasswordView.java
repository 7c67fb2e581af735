/*
 * Adds two outcome callbacks to the reset screen, each given a title and a message.
 */
package com.norrilio.gevx2016.aws.view;

import com.norrilio.gevx2016.aws.contract.AWSResetPasswordView;

/**
 * The forgot-password screen.
 */
public interface AWSForgotPasswordView extends AWSResetPasswordView {
    void onResetFailed(String title, String message);

    void showResetResult(String title, String message);
}
