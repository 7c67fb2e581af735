package com.norrilio.gevx2016.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

/**
 * Opens the profile drawer from the end side; a locked drawer stays closed.
 */
class ProfileButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    ProfileButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mDrawer.getDrawerLockMode(Gravity.END) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            activity.mDrawer.openDrawer(Gravity.END);
        }
    }
}
