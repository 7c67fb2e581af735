package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.widget.HelloMeetingButton;

/**
 * Ends a button's loading state and redraws the connect buttons from the fragment's hello.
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
        fragment.updateHelloButtons();
    }
}
