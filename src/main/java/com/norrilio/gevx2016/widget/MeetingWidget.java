/*
 * Shows one Meeting as a status line, an optional slot, an optional message and one or two action
 * buttons, and routes button taps to a single callback. bind() decides all of this from the
 * meeting's type, its status and whether the user sent it. onClick reads the action stored on the
 * tapped button, so a button's meaning changes with each bind without any new listeners. Taps made
 * before a callback is set are dropped.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.meetings.MeetingStatus;
import com.norrilio.gevx2016.meetings.MeetingType;
import com.norrilio.gevx2016.meetings.model.Meeting;

/**
 * The meeting between the user and the chat person, at the top of the chat: its state, slot and
 * invite text, and the actions open to the user (schedule; cancel a sent invite; accept or
 * decline a received one; cancel a scheduled meeting).
 */
public class MeetingWidget extends LinearLayout implements View.OnClickListener {

    public interface MeetingWidgetCallback {
        void onDeclineInvite();

        void onCancelInvite();

        void onAcceptInvite();

        void onScheduleMeeting();

        void onCancelMeeting(MeetingActionButton.MeetingAction action);
    }

    private final TextView statusView;
    private final MeetingDetailView detailView;
    private final TextView messageView;
    private final MeetingActionButton primaryButton;
    private final MeetingActionButton secondaryButton;
    private MeetingWidgetCallback callback;

    public MeetingWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_meeting_widget, this);
        statusView = (TextView) findViewById(R.id.meeting_status);
        detailView = (MeetingDetailView) findViewById(R.id.meeting_detail);
        messageView = (TextView) findViewById(R.id.meeting_message);
        primaryButton = (MeetingActionButton) findViewById(R.id.meeting_primary_action);
        secondaryButton = (MeetingActionButton) findViewById(R.id.meeting_secondary_action);
        // One listener serves both buttons; onClick tells them apart by their stored action, not
        // by view id.
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
    }

    public void bind(Meeting meeting, String userId) {
        MeetingStatus status = meeting.getStatus();
        // Open means a live meeting: a type other than NONE, a known status, and a status that is
        // neither DECLINED nor CANCELLED.
        boolean open = meeting.getType() != MeetingType.NONE && status != null
                && status != MeetingStatus.DECLINED && status != MeetingStatus.CANCELLED;
        // Hidden first so that only the received-invite branch shows it; otherwise a reused widget
        // would keep a decline button from an earlier bind.
        secondaryButton.setVisibility(GONE);

        // Branches are tried in order: a closed meeting offers scheduling, a CONNECTED one offers
        // cancelling, an open invite the user sent can be cancelled, and any other open invite can
        // be accepted or declined.
        if (!open) {
            // DECLINED and CANCELLED get their own text; a NONE type or a null status falls
            // through to the generic none text.
            statusView.setText(status == MeetingStatus.DECLINED ? R.string.meeting_status_declined
                    : status == MeetingStatus.CANCELLED ? R.string.meeting_status_cancelled : R.string.meeting_status_none);
            primaryButton.setAction(MeetingActionButton.MeetingAction.SCHEDULE_MEETING);
        } else if (status == MeetingStatus.CONNECTED) {
            statusView.setText(R.string.meeting_status_connected);
            primaryButton.setAction(MeetingActionButton.MeetingAction.CANCEL_MEETING);
        } else if (userId.equalsIgnoreCase(meeting.getSenderId())) {
            statusView.setText(R.string.meeting_status_sent);
            primaryButton.setAction(MeetingActionButton.MeetingAction.CANCEL_INVITE);
        } else {
            statusView.setText(R.string.meeting_status_received);
            primaryButton.setAction(MeetingActionButton.MeetingAction.ACCEPT_INVITE);
            secondaryButton.setAction(MeetingActionButton.MeetingAction.DECLINE_INVITE);
            secondaryButton.setVisibility(VISIBLE);
        }

        // The slot shows only for open meetings, and it is highlighted only once the meeting is
        // CONNECTED.
        boolean showSlot = open && meeting.getSlot() != null;
        detailView.setVisibility(showSlot ? VISIBLE : GONE);
        if (showSlot) {
            detailView.setMeetingSlot(meeting.getSlot(), status == MeetingStatus.CONNECTED);
        }
        boolean showMessage = open && !TextUtils.isEmpty(meeting.getMessage());
        messageView.setVisibility(showMessage ? VISIBLE : GONE);
        // The text is also cleared when hidden, so a reused widget holds no stale message.
        messageView.setText(showMessage ? meeting.getMessage() : null);
    }

    /** Receives every action of the widget. */
    public void setOnScheduleMeetingClickListener(MeetingWidgetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback == null) {
            return;
        }
        MeetingActionButton.MeetingAction action = ((MeetingActionButton) view).getAction();
        switch (action) {
            case SCHEDULE_MEETING:
                callback.onScheduleMeeting();
                break;
            case ACCEPT_INVITE:
                callback.onAcceptInvite();
                break;
            case DECLINE_INVITE:
                callback.onDeclineInvite();
                break;
            case CANCEL_INVITE:
                callback.onCancelInvite();
                break;
            // Reached by CANCEL_MEETING and CANCEL_MEETING_REQUEST, so the action is passed along
            // and the callback can tell the two cancels apart.
            default:
                callback.onCancelMeeting(action);
                break;
        }
    }
}
