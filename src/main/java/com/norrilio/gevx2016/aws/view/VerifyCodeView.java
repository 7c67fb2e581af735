/*
 * Adds a titled verify-error callback to the verification screen callbacks.
 */
package com.norrilio.gevx2016.aws.view;

import com.norrilio.gevx2016.aws.contract.AWSVerificationView;

/**
 * The verify-code screen.
 */
public interface VerifyCodeView extends AWSVerificationView {
    void showVerifyError(String title, String message);
}
