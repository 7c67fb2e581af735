/*
 * Handles a tap on the tab that is already selected. The fragment at that index is refreshed, and
 * the activity's back button is hidden.
 */
package com.norrilio.gevx2016.activity;

import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabReselectedListener {
    final MainActivity activity;

    TabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int index) {
        Fragment f = activity.pagerAdapter.getFragment(index);
        // A fragment that is missing or does not implement FragmentCallback causes nothing to
        // happen, and the back button stays as it is.
        if (f != null && f instanceof MainActivity.FragmentCallback) {
            ((MainActivity.FragmentCallback) f).refreshContent();
            activity.hideBackButton();
        }
    }
}
