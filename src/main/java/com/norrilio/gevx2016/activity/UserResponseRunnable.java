/*
 * Handles a loaded user response for BaseActivity. It first reports onUserLoaded to the current
 * state of the private app state machine, whatever the outcome, and only on SUCCESS does it store
 * the user in authState and then call loadAgenda.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.UserResponseWrapper;

class UserResponseRunnable implements Runnable {
    final BaseActivity activity;
    final UserResponseWrapper response;

    UserResponseRunnable(BaseActivity activity, UserResponseWrapper response) {
        this.activity=activity;
        this.response=response;
    }

    @Override
    public void run() {
        activity.privateAppStateMachine.getState().onUserLoaded();

        if (response.getResponseStatus() == JobStatus.SUCCESS) {
            activity.authState.setUser(response.getUser());
            activity.loadAgenda();
        }

    }
}
