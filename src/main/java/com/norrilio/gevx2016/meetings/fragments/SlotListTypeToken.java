/*
 * Gson type token for List<MeetingSlot>, used by MeetingSlotsPagerFragment.newInstance to encode
 * the slot list.
 */
package com.norrilio.gevx2016.meetings.fragments;

import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class SlotListTypeToken extends TypeToken<List<MeetingSlot>> {
}
