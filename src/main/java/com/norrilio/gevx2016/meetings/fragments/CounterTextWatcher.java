/*
 * Watches the invite message field of SendMeetingInviteFragment, keeps its character counter
 * current, and passes the text and the send-button state to the fragment's static InviteListener.
 */
package com.norrilio.gevx2016.meetings.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class CounterTextWatcher implements TextWatcher {
    final SendMeetingInviteFragment fragment;

    CounterTextWatcher(SendMeetingInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the display uses 400: 12 characters show as "12/400".
        fragment.mTvCounter.setText(s.length() + "/400");
        // The static listener must be set before the user types, or this call throws
        // NullPointerException.
        SendMeetingInviteFragment.listener.setInviteMessage(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start, int before, int count) {
        // Sending stays enabled only while the field holds text; clearing it turns sending off
        // again.
        if (s.length() > 0) {
            SendMeetingInviteFragment.listener.setSendEnabled(true);
        } else {
            SendMeetingInviteFragment.listener.setSendEnabled(false);
        }
    }
}
