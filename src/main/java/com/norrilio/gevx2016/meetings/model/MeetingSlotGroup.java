/*
 * Groups slots under a date. The list starts empty, and getSlots returns the list itself, so slots
 * are added through it.
 */
package com.norrilio.gevx2016.meetings.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The slots of one day.
 */
public class MeetingSlotGroup {
    private final Date date;
    private final List<MeetingSlot> slots = new ArrayList<>();

    public MeetingSlotGroup(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public List<MeetingSlot> getSlots() {
        return slots;
    }
}
