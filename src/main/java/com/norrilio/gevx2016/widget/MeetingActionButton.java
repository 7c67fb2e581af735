/*
 * Button that carries one MeetingAction. setAction stores the action and shows its string resource
 * as the text, and getAction lets a click handler tell which action the tapped button stands for.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.actigage.leads.R;

/**
 * A button of the meeting widget; its label follows the action it stands for.
 */
public class MeetingActionButton extends Button {

    public enum MeetingAction {
        SCHEDULE_MEETING(R.string.meeting_action_schedule),
        ACCEPT_INVITE(R.string.meeting_action_accept),
        DECLINE_INVITE(R.string.meeting_action_decline),
        CANCEL_INVITE(R.string.meeting_action_cancel_invite),
        /**
         * Shares the cancel-invite label, so the two actions look the same and differ only in the
         * enum value a click reports.
         */
        CANCEL_MEETING_REQUEST(R.string.meeting_action_cancel_invite),
        CANCEL_MEETING(R.string.meeting_action_cancel_meeting);

        final int label;

        MeetingAction(int label) {
            this.label = label;
        }
    }

    private MeetingAction action;

    public MeetingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingAction getAction() {
        return action;
    }

    /**
     * A null action fails when its label is read, so callers must pass one.
     */
    public void setAction(MeetingAction action) {
        this.action = action;
        setText(action.label);
    }
}
