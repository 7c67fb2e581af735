package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;

import java.util.List;

/**
 * Takes the first meeting with personId as recipient or sender (exact match). With no match,
 * fragment.meeting keeps its old value. An empty result shows the connect button; on error, buttons
 * and speaker reload.
 */
class MeetingListCallback implements MeetingApi.LoadCallback<List<Meeting>> {

    final PersonDetailFragment fragment;
    final String personId;

    MeetingListCallback(PersonDetailFragment fragment, String personId) {
        this.fragment = fragment;
        this.personId = personId;
    }

    @Override
    public void onSuccess(List<Meeting> speakers) {
        if (!this.fragment.isAdded()) {
            return;
        }

        for (Meeting meeting : speakers) {
            if (meeting.getReceiverId().equals(this.personId) || meeting.getSenderId().equals(this.personId)) {
                fragment.meeting = meeting;
                break;
            }
        }

        fragment.updateHelloButtons();
        fragment.loadSpeaker();

    }

    @Override
    public void onEmpty() {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.showConnectButton();
        fragment.updateDividers();
        fragment.loadSpeaker();

    }

    @Override
    public void onError(Exception error) {
        if (!fragment.isAdded()) {
            return;
        }

        fragment.updateHelloButtons();
        fragment.loadSpeaker();
    }
}
