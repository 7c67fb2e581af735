package com.norrilio.gevx2016.meetings.model;

import com.norrilio.gevx2016.meetings.MeetingStatus;
import com.norrilio.gevx2016.meetings.MeetingType;

/**
 * A meeting request between sender and receiver for a time slot, with the invite message. A
 * NONE meeting stands for "no meeting".
 */
public class Meeting {
    private String id;
    private String senderId;
    private String receiverId;
    private MeetingStatus status;
    private MeetingSlot slot;
    private String message;
    private MeetingType type;

    public Meeting(MeetingType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public MeetingStatus getStatus() {
        return status;
    }

    public MeetingSlot getSlot() {
        return slot;
    }

    public String getMessage() {
        return message;
    }

    public MeetingType getType() {
        return type;
    }
}
