package com.norrilio.gevx2016.activity;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only pushes the pending lead changes; no views are touched.
        this.activity.analytics.refreshEvents();
    }
}
