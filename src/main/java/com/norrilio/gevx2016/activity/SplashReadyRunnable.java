package com.norrilio.gevx2016.activity;

/**
 * The app config is loaded: the splash goes on to the event code or private app gate.
 */
class SplashReadyRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashReadyRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.proceedAfterPrivacyCheck();
        }
    }
}
