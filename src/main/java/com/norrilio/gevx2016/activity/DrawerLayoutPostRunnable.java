package com.norrilio.gevx2016.activity;

import android.support.v4.app.Fragment;

/**
 * Runs once the main layout is attached: the first tab takes the back presses, and a "link-item"
 * the screen was opened with is shown.
 */
class DrawerLayoutPostRunnable implements Runnable {
    final MainActivity activity;

    DrawerLayoutPostRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Fragment current = activity.pagerAdapter.getRegisteredFragment(activity.currentTabIndex);
        if (current instanceof MainActivity.FragmentCallback) {
            activity.setFragmentCallback((MainActivity.FragmentCallback) current);
        }
        activity.handleLinkIntent(activity.getIntent());
    }
}
