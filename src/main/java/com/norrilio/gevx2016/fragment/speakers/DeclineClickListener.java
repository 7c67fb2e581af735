/*
 * Forwards a tap on the decline button to the detail fragment, which declines the shown person's
 * connect request.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

class DeclineClickListener implements View.OnClickListener {
    final PersonDetailFragment fragment;

    DeclineClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.declineConnectRequest();
    }
}
