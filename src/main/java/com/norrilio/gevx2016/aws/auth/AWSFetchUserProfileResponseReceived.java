/*
 * Runs when a profile response arrives and matches it by id to a callback kept in the manager's
 * profileCallbacks map. That callback then gets either the user or a login-failed error.
 */
package com.norrilio.gevx2016.aws.auth;

import com.actigage.leads.R;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;

/**
 * Completes a pending fetchUserProfile request. Profile responses of other requests are ignored.
 */
class AWSFetchUserProfileResponseReceived implements Runnable {
    final CognitoAuthManager manager;
    final UserResponseWrapper wrapper;

    AWSFetchUserProfileResponseReceived(CognitoAuthManager manager, UserResponseWrapper wrapper) {
        this.manager = manager;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // remove both finds and clears the entry, so a second response with the same id finds null
        // and is dropped.
        AWSAccountStore.UserProfileCallback<User> callback = manager.profileCallbacks.remove(wrapper.getId());
        if (callback == null) {
            return;
        }
        if (wrapper.getResponseStatus() == JobStatus.SUCCESS) {
            callback.handleLoginResult(wrapper.getUser());
        } else {
            // Any status other than SUCCESS yields the login-failed title with the
            // profile-not-loaded message.
            callback.handleLoginError(manager.profileHelper.getString(R.string.dialog_title_login_failed),
              manager.profileHelper.getString(R.string.error_profile_not_loaded));
        }
    }
}
