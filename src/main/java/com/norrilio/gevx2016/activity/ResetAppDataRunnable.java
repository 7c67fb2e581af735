package com.norrilio.gevx2016.activity;

/**
 * Empties the app's database; Room refuses this on the main thread, so it runs on the io executor.
 */
class ResetAppDataRunnable implements Runnable {
    final BaseActivity activity;

    ResetAppDataRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.roomDatabase.clearAllTables();
    }
}
