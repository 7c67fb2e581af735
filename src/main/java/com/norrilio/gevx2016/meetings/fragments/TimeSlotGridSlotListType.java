/*
 * Gson type token for List<MeetingSlot>, used when TimeSlotGridFragment.onCreate decodes its slot
 * list. It keeps a reference to that fragment.
 */
package com.norrilio.gevx2016.meetings.fragments;

import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TimeSlotGridSlotListType extends TypeToken<List<MeetingSlot>> {
    final TimeSlotGridFragment fragment;

    TimeSlotGridSlotListType(TimeSlotGridFragment fragment) {
        this.fragment = fragment;
    }
}
