package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;

/**
 * Follows the private-app state while the screen is in front: granted access opens the app, idle
 * (access expired or reset) asks for the access code again, and a confirmed sign-out leaves the
 * event for the event code screen.
 */
class BaseStateListener implements PrivateAppStateMachine.StateListener {
    final BaseActivity activity;

    BaseStateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(PrivateAppStateMachine.PrivateAppState state) {
        switch (state.getStatus()) {
            case GRANTED:
                activity.checkPrivateAppAccess();
                break;
            case IDLE:
                // logout() below ends in the idle state too, on a screen that is already closing.
                if (!activity.isFinishing()) {
                    activity.showPasscodeDialog();
                }
                break;
            case SIGNED_OUT:
                activity.openEventPasscode();
                activity.logout();
                break;
        }
    }
}
