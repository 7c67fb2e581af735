/*
 * A task that, when run, only hides the soft keyboard through the BaseActivity it holds.
 */
package com.norrilio.gevx2016.activity;

class RefreshRunnable implements Runnable {
    final BaseActivity activity;

    RefreshRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }
}
