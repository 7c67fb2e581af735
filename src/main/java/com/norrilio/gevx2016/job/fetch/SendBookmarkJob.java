/*
 * Adds a session bookmark on the server, stores the returned BookmarkResponse under the session
 * id, and posts a BookmarkChangedEvent with true.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.norrilio.gevx2016.events.BookmarkChangedEvent;

import java.util.HashMap;

/**
 * Bookmarks a session for the signed-in user, stores the bookmark and reports the change.
 */
public class SendBookmarkJob extends SimpleApiJob {
    private final String sessionId;

    public SendBookmarkJob(String sessionId) {
        super("BookmarkJob");
        this.sessionId = sessionId;
    }

    @Override
    public void onRun() throws Throwable {
        BookmarkResponse bookmark = execute(apiService.addBookmark(eventId(), userId(), sessionId));
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        HashMap<String, BookmarkResponse> bookmarks = prefs.getBookmark();
        // Nothing stored yet: starts an empty map so the first bookmark can be saved.
        if (bookmarks == null) {
            bookmarks = new HashMap<>();
        }
        // An existing entry for the same session is overwritten by the server's newer copy.
        bookmarks.put(sessionId, bookmark);
        prefs.setBookmark(bookmarks);
        eventBus.post(new BookmarkChangedEvent(sessionId, true));
    }
}
