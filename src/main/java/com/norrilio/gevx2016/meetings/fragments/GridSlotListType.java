/*
 * Gson type token for List<MeetingSlot>, used by TimeSlotGridFragment.newInstance to encode its
 * slot list.
 */
package com.norrilio.gevx2016.meetings.fragments;

import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class GridSlotListType extends TypeToken<List<MeetingSlot>> {
}
