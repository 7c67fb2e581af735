/*
 * Runs on the shared executor to deliver a user pool config reply to the callback that
 * fetchPasswordPolicy stored under the reply's request id. It reads and removes entries in the
 * manager's userPoolCallbacks map and caches successful configs through the manager.
 */
package com.norrilio.gevx2016.aws.auth;

import com.norrilio.gevx2016.aws.model.AWSUserPoolConfigResponseWrapper;
import com.norrilio.gevx2016.aws.model.GetUserPoolConfigResponse;
import com.norrilio.gevx2016.job.JobStatus;

class UserPoolConfigTask implements Runnable {
    final CognitoAuthManager manager;
    final AWSUserPoolConfigResponseWrapper wrapper;

    UserPoolConfigTask(
      CognitoAuthManager manager,
      AWSUserPoolConfigResponseWrapper wrapper
    ) {
        this.manager = manager;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // A reply whose id has no pending callback, such as a repeat of an id already handled, is
        // dropped silently.
        if (this.manager.userPoolCallbacks.containsKey(this.wrapper.getRequestId())) {
            AWSAccountStore.FetchPoolConfigCallback<GetUserPoolConfigResponse> callback =
              this.manager.userPoolCallbacks.get(this.wrapper.getRequestId());
            // The config is cached before the callback runs, so later fetchPasswordPolicy calls
            // are answered from the cache.
            if (this.wrapper.getResponseStatus() == JobStatus.SUCCESS) {
                this.manager.cacheUserPoolConfig(this.wrapper.getGetUserPoolConfigResponse());
                callback.onSuccess(this.wrapper.getGetUserPoolConfigResponse());
            } else {
                callback.onError(this.wrapper.getError());
            }

            // The entry is removed after either outcome, so each callback runs at most once per
            // request id.
            this.manager.userPoolCallbacks.remove(this.wrapper.getRequestId());
        }
    }
}
