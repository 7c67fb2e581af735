/*
 * Otto bus subscriber that passes authentication, invalid-access-code and user-profile events on
 * to the BaseActivity it wraps. Auth and profile events are acted on only when their id equals the
 * activity's sessionId, so responses for another session are dropped. Work that touches views is
 * queued with runOnUiThread.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.model.AuthResponseWrapper;
import com.norrilio.gevx2016.model.InvalidaUserInputPrivateAppWrapper;
import com.norrilio.gevx2016.model.UserResponseWrapper;

import com.squareup.otto.Subscribe;

class ActivityEventSubscriber {
    final BaseActivity activity;

    ActivityEventSubscriber(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Subscribe
    public void onAuthentication(AuthResponseWrapper wrapper) {
        // sessionId is dereferenced here, so it must be non-null before any event arrives; a null
        // wrapper id simply fails the equals check.
        if(this.activity.sessionId.equals(wrapper.getId())) {
            this.activity.onAuthResponse(wrapper);
        }
    }

    @Subscribe
    public void onInvalidUserInputPrivateApp(InvalidaUserInputPrivateAppWrapper wrapper) {
        this.activity.runOnUiThread(new InvalidInputRunnable(this, wrapper));
    }

    @Subscribe
    public void onUserProfile(UserResponseWrapper wrapper) {
        if(this.activity.sessionId.equals(wrapper.getId())) {
            // The response is handed over first, and only then are the refresh and the success
            // toast queued, so both see the stored profile.
            this.activity.onUserResponse(wrapper);
            this.activity.refreshOnUiThread();
            this.activity.runOnUiThread(new LoginSuccessRunnable(this));
        }
    }
}
