/*
 * Groups meeting slots by the calendar day of their start times. Each slot's start is parsed,
 * formatted to a day key, and looked up in a LinkedHashMap, so groups come out in the order of
 * their first slot.
 */
package com.norrilio.gevx2016.model.helper;

import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.meetings.model.MeetingSlotGroup;
import com.norrilio.gevx2016.util.DateParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MeetingSlotsHelper {

    /**
     * One group per calendar day of the slots' start times, in order of first appearance; each
     * group keeps its slots in list order.
     */
    public List<MeetingSlotGroup> splitMeetingSlotsToGroups(List<MeetingSlot> slots) {
        Map<String, MeetingSlotGroup> groups = new LinkedHashMap<>();
        // A new formatter is built on each call, so concurrent calls never share one; it uses the
        // default time zone, which decides which day a slot near midnight falls on.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        for (MeetingSlot slot : slots) {
            Date start = DateParser.parseDate(slot.getStartTime());
            // Hours are dropped, so two slots on the same local day give the same key.
            String day = dayFormat.format(start);
            MeetingSlotGroup group = groups.get(day);
            if (group == null) {
                // The group takes the start of its first slot in list order, not midnight.
                group = new MeetingSlotGroup(start);
                groups.put(day, group);
            }
            group.getSlots().add(slot);
        }
        return new ArrayList<>(groups.values());
    }
}
