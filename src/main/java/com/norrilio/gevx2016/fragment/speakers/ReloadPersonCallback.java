/*
 * The callback for the person's session list. It stores a copy on the fragment and redraws the
 * screen.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.people.PeopleRepository2;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the person's sessions for the agenda and redraws the screen.
 */
class ReloadPersonCallback implements PeopleRepository2.DataCallback<List<Session>> {
    final PersonDetailFragment fragment;

    ReloadPersonCallback(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Session> sessions) {
        // The new ArrayList gives the fragment its own list, apart from the one the repository
        // passed in.
        fragment.sessions = new ArrayList<>(sessions);
        fragment.refreshViews();
    }

    /**
     * Completion and errors change nothing, so the previous sessions stay shown.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Exception ex) {
    }
}
