/*
 * Runs on the main thread, replacing the fragment's people with the loaded speakers and then
 * calling updatePager.
 */
package com.norrilio.gevx2016.fragment.speakers;

import java.util.List;

class SpeakersUpdateRunnable implements Runnable {
    final SpeakersLoadCallback owner;
    final List speakers;

    SpeakersUpdateRunnable(SpeakersLoadCallback owner, List speakers) {
        this.owner = owner;
        this.speakers = speakers;
    }

    @Override
    public void run() {
        // Assigns the raw list, so its elements are not type-checked here.
        owner.fragment.people = this.speakers;
        owner.fragment.updatePager();
    }
}
