package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.widget.HelloMeetingButton;

/**
 * The connect button acts by the state it shows (its tag).
 */
class ConnectClickListener implements View.OnClickListener {
    final PersonDetailFragment fragment;

    ConnectClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onActionButtonClick((HelloMeetingButton) v);
    }
}
