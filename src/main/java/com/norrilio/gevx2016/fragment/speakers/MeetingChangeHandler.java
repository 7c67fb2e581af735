/*
 * Reacts to a meeting update only when it belongs to the signed-in user and the shown person. It
 * then stores the meeting on the fragment and redraws the hello and meeting buttons, both on the
 * UI thread.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;
import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.User;

/**
 * Applies a changed meeting with the shown person to the action buttons while the fragment is
 * added.
 */
class MeetingChangeHandler implements MeetingApi.MeetingCallback<Meeting> {
    final PersonDetailFragment fragment;

    MeetingChangeHandler(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMeetingChanged(final Meeting meeting) {
        User user = fragment.authManager.getUser();
        // The participant id that MeetingParticipantIds finds for this meeting and the user's id
        // must equal personId, ignoring case. Updates for a detached fragment, a signed-out user,
        // no shown person or another meeting are ignored.
        if (!fragment.isAdded() || user == null || fragment.personId == null
                || !fragment.personId.equalsIgnoreCase(MeetingParticipantIds.findParticipantId(meeting, user.getId()))) {
            return;
        }
        // Listener callbacks may come off the main thread, so the field write and the view update
        // are posted to the UI thread together.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.meeting = meeting;
                fragment.updateHelloButtons();
            }
        });
    }
}
