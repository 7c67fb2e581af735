/*
 * Runnable that asks the main activity's sponsor banner adapter to rebind all its pages.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.events.SponsorLogosDownloadedEvent;

/**
 * Rebuilds the banner pages so the downloaded logos show.
 */
class SponsorsLogosRunnable implements Runnable {
    final MainActivity activity;
    final SponsorLogosDownloadedEvent event;

    SponsorsLogosRunnable(MainActivity activity, SponsorLogosDownloadedEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // A null adapter means no banner pages exist yet, so there is nothing to refresh.
        if (activity.sponsorBannerAdapter != null) {
            activity.sponsorBannerAdapter.notifyDataSetChanged();
        }
    }
}
