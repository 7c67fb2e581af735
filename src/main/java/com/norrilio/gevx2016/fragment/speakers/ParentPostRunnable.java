package com.norrilio.gevx2016.fragment.speakers;

/**
 * Posted to the detail's root once the actions are set up: shows the person from the top.
 */
class ParentPostRunnable implements Runnable {
    final PersonDetailFragment fragment;

    ParentPostRunnable(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mScrollView.scrollTo(0, 0);
    }
}
