package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.widget.RegisteredFragmentPagerAdapter;

/**
 * New tabs come without badges, so the unread counts are loaded again.
 */
class TabAdapterChangeListener implements RegisteredFragmentPagerAdapter.OnDataChangedListener {
    final MainActivity activity;

    TabAdapterChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        activity.privateAppsLoader.load();
    }
}
