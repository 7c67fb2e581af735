/*
 * Runnable that hands the sponsors content held in prefs to MainActivity.updateSponsors.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.common.PrefsWrapper;

/**
 * Shows the freshly stored sponsors in the banner.
 */
class SponsorsListFetchedRunnable implements Runnable {
    final MainActivity activity;

    SponsorsListFetchedRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Prefs are read when this runs, not when it is constructed, so the latest stored content
        // is used.
        activity.updateSponsors(PrefsWrapper.getInstance().getSponsorsContent());
    }
}
