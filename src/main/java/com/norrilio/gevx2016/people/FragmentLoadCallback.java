/*
 * Receives the result of a meeting load from MeetingApi and, while the PeopleListing fragment is
 * attached, has its list adapter redraw. The loaded Meeting is not read here.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.meetings.api.MeetingApi;
import com.norrilio.gevx2016.meetings.model.Meeting;

class FragmentLoadCallback implements MeetingApi.Callback<Meeting> {
    /**
     * The fragment whose adapter is refreshed. NotifyAdapterRunnable reads it through this field.
     */
    final PeopleListing fragment;

    FragmentLoadCallback(PeopleListing fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Meeting meeting) {
        // Returns early unless fragment.isAdded() holds; the refresh is posted to the UI thread.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
    }

    @Override
    public void onFailure(Exception exception) {

    }
}
