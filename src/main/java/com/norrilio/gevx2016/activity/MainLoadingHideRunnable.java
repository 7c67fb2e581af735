package com.norrilio.gevx2016.activity;

/**
 * Runnable that, when run, calls setupTabs(false) on the MainActivity it holds.
 */
class MainLoadingHideRunnable implements Runnable {
    final MainActivity activity;

    MainLoadingHideRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setupTabs(false);
    }
}
