/*
 * Keeps the MainActivity it was built with and passes every click to that activity's
 * showLogoutDialog, without reading which view was clicked.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

/**
 * Any click opens the logout confirmation.
 */
class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLogoutDialog();
    }
}
