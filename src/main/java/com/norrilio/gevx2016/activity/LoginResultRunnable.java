package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.AuthResponse;
import com.norrilio.gevx2016.model.AuthResponseWrapper;

class LoginResultRunnable implements Runnable {
    final BaseActivity activity;

    final AuthResponseWrapper response;

    LoginResultRunnable(BaseActivity activity,AuthResponseWrapper response) {
        this.activity=activity;
        this.response=response;
    }

    @Override
    public void run() {
        AuthResponse loginResponse = response.getAuthResponse();
        // Success requires a non-null auth response, because getUserId is called without a check;
        // the user's profile is then loaded under this screen's session id and the visit is logged.
        if (response.getResponseStatus() == JobStatus.SUCCESS) {

            activity.analytics.updateProfile(loginResponse.getUserId(),activity.sessionId);
            activity.analytics.logEvent(activity.session.getAppId(), activity.session.getEventId());

        } else {
            // A failure that carries no auth response shows no alert.
            if (loginResponse != null)
                activity.showAlert("Login Failed", loginResponse.getMessage(), null);
        }

    }
}
