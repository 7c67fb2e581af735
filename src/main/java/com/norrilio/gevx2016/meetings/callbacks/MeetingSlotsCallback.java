/*
 * Callback that receives a loaded list of meeting slots and each change in loading state.
 */
package com.norrilio.gevx2016.meetings.callbacks;

import com.norrilio.gevx2016.meetings.model.MeetingSlot;

import java.util.List;

public interface MeetingSlotsCallback {
    void onSlotsLoaded(List<MeetingSlot> slotList);
    void onLoadingChanged(boolean loading);
}
