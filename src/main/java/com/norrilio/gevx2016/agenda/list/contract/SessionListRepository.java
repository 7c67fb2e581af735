package com.norrilio.gevx2016.agenda.list.contract;

import com.norrilio.gevx2016.agenda.ui.view.AgendaLoader;
import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.sessionset.entity.SessionSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The event's sessions: held in memory once loaded, cached in prefs "sessions", fetched from the
 * server when no cache may be used. A session is bookmarked when prefs "bookmark" holds its id;
 * bookmarks are sent and removed through the jobs.
 */
public class SessionListRepository implements SessionListContract, SessionListContract.Executor {

    private final ApiService apiService;
    private final JobDispatcher jobDispatcher;
    private List<Session> sessions;

    public SessionListRepository(ApiService apiService, JobDispatcher jobDispatcher) {
        this.apiService = apiService;
        this.jobDispatcher = jobDispatcher;
    }

    /** Forgets the sessions held in memory; the next load reads the cache or the server again. */
    @Override
    public void reset() {
        sessions = null;
    }

    /** Drops the user's bookmarks (user data) from the sessions and from prefs. */
    public void clearSessions() {
        PrefsWrapper.getInstance().removeBookmark();
        if (sessions != null) {
            for (Session session : sessions) {
                session.bookmarked = false;
            }
        }
    }

    /** Fetches the event's sessions from the server, showing the loading state meanwhile. */
    public void loadSessions(String eventId, final AgendaLoader.LoadingListener listener) {
        listener.onShowLoading();
        fetch(eventId, new Callback() {
            @Override
            public void onSessionsLoaded(List<Session> sessions) {
                listener.onHideLoading();
            }

            @Override
            public void onSessionsEmpty() {
                listener.onHideLoading();
            }
        });
    }

    /** fromCache: the sessions in memory or in prefs will do; otherwise they are fetched. */
    @Override
    public void loadSessions(boolean fromCache, Callback callback) {
        if (fromCache && sessions == null) {
            List<Session> cached = PrefsWrapper.getInstance().getSessions();
            if (cached != null) {
                hold(cached);
            }
        }
        if (fromCache && sessions != null) {
            deliver(callback);
        } else {
            fetch(AppInfo.getInstance().getEventId(), callback);
        }
    }

    public void loadSession(final String sessionId, boolean fromCache, final SessionCallback callback) {
        loadSessions(fromCache, new Callback() {
            @Override
            public void onSessionsLoaded(List<Session> sessions) {
                for (Session session : sessions) {
                    if (session.id.equalsIgnoreCase(sessionId)) {
                        callback.onSessionLoaded(session);
                        return;
                    }
                }
                callback.onSessionEmpty();
            }

            @Override
            public void onSessionsEmpty() {
                callback.onSessionEmpty();
            }
        });
    }

    /** Marks the session at once; the job stores the change on the server and in prefs. */
    public void bookmark(Session session, boolean bookmarked) {
        session.bookmarked = bookmarked;
        if (bookmarked) {
            jobDispatcher.sendBookmark(session.id);
        } else {
            jobDispatcher.deleteBookmark(session.id);
        }
    }

    /** The event's session sets from the server, or from prefs when the server can't be reached. */
    public void loadSessionSets(final SessionSetsCallback callback) {
        apiService.getSessionSets(AppInfo.getInstance().getEventId()).enqueue(new retrofit2.Callback<List<SessionSet>>() {
            @Override
            public void onResponse(Call<List<SessionSet>> call, Response<List<SessionSet>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PrefsWrapper.getInstance().setSessionSets(response.body());
                    callback.onSessionSetsLoaded(response.body());
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<List<SessionSet>> call, Throwable t) {
                List<SessionSet> cached = PrefsWrapper.getInstance().getSessionSets();
                callback.onSessionSetsLoaded(cached != null ? cached : new ArrayList<SessionSet>());
            }
        });
    }

    /** The server's sessions replace the cache; without an answer the cached ones are used. */
    private void fetch(String eventId, final Callback callback) {
        apiService.getSessions(eventId).enqueue(new retrofit2.Callback<List<Session>>() {
            @Override
            public void onResponse(Call<List<Session>> call, Response<List<Session>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PrefsWrapper.getInstance().setSessions(response.body());
                    hold(response.body());
                    deliver(callback);
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<List<Session>> call, Throwable t) {
                List<Session> cached = PrefsWrapper.getInstance().getSessions();
                if (sessions == null && cached != null) {
                    hold(cached);
                }
                deliver(callback);
            }
        });
    }

    private void hold(List<Session> loaded) {
        HashMap<String, BookmarkResponse> bookmarks = PrefsWrapper.getInstance().getBookmark();
        for (Session session : loaded) {
            session.bookmarked = bookmarks != null && bookmarks.containsKey(session.id);
        }
        Collections.sort(loaded);
        sessions = loaded;
    }

    private void deliver(Callback callback) {
        if (callback == null) {
            return;
        }
        if (sessions == null || sessions.isEmpty()) {
            callback.onSessionsEmpty();
        } else {
            callback.onSessionsLoaded(new ArrayList<>(sessions));
        }
    }
}
