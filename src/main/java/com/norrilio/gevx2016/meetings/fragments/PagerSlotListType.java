/*
 * Gson type token for List<MeetingSlot>, used when MeetingSlotsPagerFragment.onCreate decodes its
 * slot list from the arguments.
 */
package com.norrilio.gevx2016.meetings.fragments;

import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PagerSlotListType extends TypeToken<List<MeetingSlot>> {
    final MeetingSlotsPagerFragment fragment;

    PagerSlotListType(MeetingSlotsPagerFragment fragment) {
        this.fragment = fragment;
    }
}
