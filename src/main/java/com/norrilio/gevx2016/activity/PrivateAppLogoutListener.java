package com.norrilio.gevx2016.activity;

import android.view.View;

/**
 * The event-logout icon of the private-app dialog: the user leaves the event (the state machine's
 * sign-out, which opens the event code screen and logs out).
 */
class PrivateAppLogoutListener implements View.OnClickListener {
    final BaseActivity activity;

    PrivateAppLogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.privateAppStateMachine.getState().onConfirm();
    }
}
