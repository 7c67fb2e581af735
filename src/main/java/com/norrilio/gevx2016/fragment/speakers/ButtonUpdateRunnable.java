package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.widget.HelloMeetingButton;

/**
 * Ends a button's loading state and redraws the connect buttons from the fragment's hello; decline
 * shows again only where the new state offers it (a received request).
 */
class ButtonUpdateRunnable implements Runnable {
    final PersonDetailFragment fragment;
    final HelloMeetingButton button;

    ButtonUpdateRunnable(PersonDetailFragment fragment, HelloMeetingButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        button.setLoading(false);
        fragment.actionButtonView.getDeclineBtn().setVisibility(View.GONE);
        fragment.updateHelloButtons();
    }
}
