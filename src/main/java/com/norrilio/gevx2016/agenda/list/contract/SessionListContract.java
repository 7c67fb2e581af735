package com.norrilio.gevx2016.agenda.list.contract;

import com.norrilio.gevx2016.agenda.ui.view.AgendaLoader;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.List;

/**
 * The event's sessions and session sets, and the user's bookmarks on them (SessionListRepository).
 * Callbacks run on the main thread.
 */
public interface SessionListContract {

    interface Callback {
        void onSessionsLoaded(List<Session> sessions);

        void onSessionsEmpty();
    }

    interface SessionCallback {
        void onSessionLoaded(Session session);

        void onSessionEmpty();
    }

    interface SessionSetsCallback {
        void onSessionSetsLoaded(List<SessionSet> sessionSets);
    }

    /** What SessionsGetJob needs: forget the sessions and load them again. */
    interface Executor {
        void reset();

        void loadSessions(boolean fromCache, Callback callback);
    }

    void clearSessions();

    void reset();

    void loadSessions(String eventId, AgendaLoader.LoadingListener listener);

    void loadSessions(boolean fromCache, Callback callback);

    void loadSession(String sessionId, boolean fromCache, SessionCallback callback);

    void bookmark(Session session, boolean bookmarked);

    void loadSessionSets(SessionSetsCallback callback);
}
