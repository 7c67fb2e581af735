/*
 * Hands one verify e-mail job result, posted in a wrapper, to the callback stored under its
 * request id in the manager's verifyEmailCallbacks.
 */
package com.norrilio.gevx2016.aws.auth;

import com.norrilio.gevx2016.aws.model.AWSVerifyEmailResponseWrapper;
import com.norrilio.gevx2016.aws.model.VerifyEmailResponse;
import com.norrilio.gevx2016.job.JobStatus;

/**
 * Completes a pending verifyEmail request. A wrapper whose request id has no stored callback is
 * ignored.
 */
class VerifyEmailResponseTask implements Runnable {
    final CognitoAuthManager manager;
    final AWSVerifyEmailResponseWrapper wrapper;

    VerifyEmailResponseTask(CognitoAuthManager manager, AWSVerifyEmailResponseWrapper wrapper) {
        this.manager = manager;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // remove both finds and drops the callback, so a later wrapper with the same id finds
        // nothing and is ignored.
        AWSAccountStore.VerifyEmailCallback<VerifyEmailResponse> callback =
          manager.verifyEmailCallbacks.remove(wrapper.getRequestId());
        if (callback == null) {
            return;
        }
        // Any status other than JobStatus.SUCCESS counts as an error, and only the wrapper's error
        // text is passed on.
        if (wrapper.getResponseStatus() == JobStatus.SUCCESS) {
            callback.handleVerifyResult(wrapper.getVerifyEmailResponse());
        } else {
            callback.handleVerifyError(wrapper.getError());
        }
    }
}
