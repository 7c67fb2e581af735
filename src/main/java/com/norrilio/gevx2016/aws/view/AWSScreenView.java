package com.norrilio.gevx2016.aws.view;

import com.norrilio.gevx2016.aws.contract.AWSLoginScreen;

/**
 * The enter-password screen.
 */
public interface AWSScreenView extends AWSLoginScreen {
    /** Hides the progress, enables the input again and shows the error. */
    void showError(String title, String message);
}
