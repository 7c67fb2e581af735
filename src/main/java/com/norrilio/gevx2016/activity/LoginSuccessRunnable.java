/*
 * Queued by ActivityEventSubscriber after a matching user profile arrives; shows a short "Login
 * Successful" toast on the UI thread.
 */
package com.norrilio.gevx2016.activity;

import android.widget.Toast;

class LoginSuccessRunnable implements Runnable {
    final ActivityEventSubscriber owner;

    LoginSuccessRunnable(final ActivityEventSubscriber owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.activity, "Login Successful", 0).show();
    }
}
