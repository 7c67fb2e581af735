package com.norrilio.gevx2016.meetings.fragments;

import android.view.ViewTreeObserver;

/**
 * Once the invite form is laid out, puts the cursor into the message field (once).
 */
class InviteMessageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SendMeetingInviteFragment fragment;

    InviteMessageLayoutListener(SendMeetingInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.mEtSendInviteMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.mEtSendInviteMessage.requestFocus();
    }
}
