package com.norrilio.gevx2016.agenda;

import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.model.Session;

import java.util.List;

/**
 * Loaded sessions are forwarded only while fragment.isAdded() is true. An empty result is ignored.
 */
class SessionsLoadListener implements SessionListContract.Callback {

    final SessionDetailFragment2 fragment;

    SessionsLoadListener(SessionDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSessionsLoaded(List<Session> sessions) {
        if (!fragment.isAdded()) return;

        fragment.showSessions(sessions);
    }

    @Override
    public void onSessionsEmpty() {}
}
