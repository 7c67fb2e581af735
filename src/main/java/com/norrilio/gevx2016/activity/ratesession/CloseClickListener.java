/*
 * Forwards a tap on the close button to the activity's presenter through onClose, reading the
 * presenter field at tap time.
 */
package com.norrilio.gevx2016.activity.ratesession;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final SessionRatingActivity activity;

    CloseClickListener(final SessionRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.presenter.onClose();
    }
}
