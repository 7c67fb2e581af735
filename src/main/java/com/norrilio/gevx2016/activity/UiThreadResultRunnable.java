package com.norrilio.gevx2016.activity;

/**
 * A sync finished: the current tab reloads its data.
 */
class UiThreadResultRunnable implements Runnable {
    final UiThreadResultCallback owner;

    UiThreadResultRunnable(UiThreadResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.refreshCurrentFragment();
    }
}
