package com.norrilio.gevx2016.activity;

import android.view.View;

/**
 * Any click on any view starts the private app access check.
 */
class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkPrivateAppAccess();
    }
}
