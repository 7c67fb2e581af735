/*
 * Bus event carrying the picked slot; MeetingsActivity subscribes to it to open the invite form.
 */
package com.norrilio.gevx2016.meetings.model;

public class SlotSelectedEvent {
    private final MeetingSlot meetingSlot;

    public SlotSelectedEvent(MeetingSlot meetingSlot) {
        this.meetingSlot = meetingSlot;
    }

    public MeetingSlot getMeetingSlot() {
        return meetingSlot;
    }
}
