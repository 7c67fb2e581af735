/*
 * Runnable that ActivityEventSubscriber posts with runOnUiThread to pass an invalid private-app
 * input event to the activity's showAccessCodeError, keeping that UI call on the main thread.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.model.InvalidaUserInputPrivateAppWrapper;

class InvalidInputRunnable implements Runnable {
    final ActivityEventSubscriber owner;
    final InvalidaUserInputPrivateAppWrapper wrapper;

    InvalidInputRunnable(final ActivityEventSubscriber owner, final InvalidaUserInputPrivateAppWrapper wrapper) {
        super();
        this.owner = owner;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        this.owner.activity.showAccessCodeError(this.wrapper);
    }
}
