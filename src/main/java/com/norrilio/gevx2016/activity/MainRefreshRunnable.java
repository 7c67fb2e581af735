package com.norrilio.gevx2016.activity;

class MainRefreshRunnable implements Runnable {
    final MainActivity activity;

    MainRefreshRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs only analytics.flush(); no views are touched.
        this.activity.analytics.flush();
    }
}
