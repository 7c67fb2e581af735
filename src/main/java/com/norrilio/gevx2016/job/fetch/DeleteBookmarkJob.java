/*
 * Removes a session's bookmark on the server, then from the stored bookmark map, and posts a
 * BookmarkChangedEvent with false.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.events.BookmarkChangedEvent;

import java.util.HashMap;

/**
 * Removes the signed-in user's bookmark of a session (bookmarks are keyed by session id) and
 * reports the change.
 */
public class DeleteBookmarkJob extends SimpleApiJob {
    private final String sessionId;

    public DeleteBookmarkJob(String sessionId) {
        super("BookmarkJob");
        this.sessionId = sessionId;
    }

    @Override
    public void onRun() throws Throwable {
        // The server call comes first; if it throws, the stored map is left as it was and no event
        // is posted.
        execute(apiService.deleteBookmark(eventId(), userId(), sessionId));
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        HashMap<String, BookmarkResponse> bookmarks = prefs.getBookmark();
        // With nothing stored yet, no write happens but the event is still posted; removing an
        // absent session id changes nothing.
        if (bookmarks != null) {
            bookmarks.remove(sessionId);
            prefs.setBookmark(bookmarks);
        }
        eventBus.post(new BookmarkChangedEvent(sessionId, false));
    }
}
