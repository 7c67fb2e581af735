/*
 * Sends each click to the owning MainActivity's showEventLogoutDialog. The clicked view is
 * ignored, and the activity reference is fixed at construction.
 */
package com.norrilio.gevx2016.activity;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEventLogoutDialog();
    }
}
