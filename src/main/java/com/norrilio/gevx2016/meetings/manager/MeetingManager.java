package com.norrilio.gevx2016.meetings.manager;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;
import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.callbacks.MeetingSlotsCallback;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;

import java.util.List;

/**
 * The signed-in user's meetings with one person: the stored meeting, the free slots to invite to
 * and sending the invite. Slot results reach the callback of the latest load until release().
 */
public class MeetingManager {
    private final MeetingApi meetingApi;
    private final PrefsWrapper prefs;
    private MeetingSlotsCallback slotsCallback;

    public MeetingManager(MeetingApi meetingApi, PrefsWrapper prefs) {
        this.meetingApi = meetingApi;
        this.prefs = prefs;
    }

    /** The stored meeting between the user and the person, or null. */
    public Meeting findByPersonId(String personId) {
        String userId = AppInfo.getInstance().getUserId();
        for (Meeting meeting : prefs.getMeetingsList()) {
            if (personId != null && personId.equalsIgnoreCase(MeetingParticipantIds.findParticipantId(meeting, userId))) {
                return meeting;
            }
        }
        return null;
    }

    public void loadSlots(String personId, MeetingSlotsCallback callback) {
        slotsCallback = callback;
        callback.onLoadingChanged(true);
        meetingApi.loadSlots(AppInfo.getInstance().getUserId(), personId, new MeetingApi.Callback<List<MeetingSlot>>() {
            @Override
            public void onSuccess(List<MeetingSlot> slots) {
                if (slotsCallback != null) {
                    slotsCallback.onLoadingChanged(false);
                    slotsCallback.onSlotsLoaded(slots);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (slotsCallback != null) {
                    slotsCallback.onLoadingChanged(false);
                }
            }
        });
    }

    public void sendInvite(String personId, MeetingSlot slot, String message, MeetingApi.Callback<Meeting> callback) {
        meetingApi.sendInvite(AppInfo.getInstance().getUserId(), personId, slot, message, callback);
    }

    /** Later slot results are dropped. */
    public void release() {
        slotsCallback = null;
    }
}
