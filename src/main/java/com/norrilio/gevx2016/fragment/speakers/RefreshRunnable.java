/*
 * Wraps a call to SpeakerPagerFragment.updatePager so it can be handed around as a Runnable.
 */
package com.norrilio.gevx2016.fragment.speakers;

class RefreshRunnable implements Runnable {
    final SpeakerPagerFragment fragment;

    RefreshRunnable(SpeakerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        this.fragment.updatePager();
    }
}
