package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.widget.RegisteredFragmentPagerAdapter;

/**
 * When the tabs change, a link intent parked before its tab existed is tried again.
 */
class PendingIntentAdapterListener implements RegisteredFragmentPagerAdapter.OnDataChangedListener {
    final MainActivity activity;

    PendingIntentAdapterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        if (activity.pendingIntent != null) {
            activity.handleLinkIntent(activity.pendingIntent);
        }
    }
}
