/*
 * Told which slot a tap on a time-grid cell picked.
 */
package com.norrilio.gevx2016.meetings.model;

public interface MeetingSlotSelectionListener {
    void onSlotSelected(MeetingSlot meetingSlot);
}
