package com.norrilio.gevx2016.hello.ui.chat;

import android.view.View;

import com.norrilio.gevx2016.meetings.MeetingStatus;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

/**
 * Rows of the meeting confirmation dialog: Continue (0) declines the invite or cancels the
 * meeting on the server; the widget follows the change through the meeting listeners.
 */
class LogoutDialogCallback implements OnItemClickListener {
    final ChatFragment fragment;
    final String meetingId;
    final boolean decline;

    LogoutDialogCallback(ChatFragment fragment, String meetingId, boolean decline) {
        this.fragment = fragment;
        this.meetingId = meetingId;
        this.decline = decline;
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        dialog.dismiss();
        if (position == 0) {
            fragment.meetingStore.updateMeeting(meetingId,
                    decline ? MeetingStatus.DECLINED : MeetingStatus.CANCELLED, new MeetingLoadListener(this));
        }
    }
}
