/*
 * Replaces the stored bookmark map with the server's for the event and the signed-in user.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;

/**
 * Reloads the signed-in user's bookmarks (keyed by session id) into prefs "bookmark".
 */
public class FetchBookmarksJob extends SimpleApiJob {
    private final String eventId;

    public FetchBookmarksJob(String eventId) {
        super("FetchBookmarksJob");
        this.eventId = eventId;
    }

    @Override
    public void onRun() throws Throwable {
        // With a blank user id nothing is fetched and the stored bookmarks stay as they were.
        if (!ValidationUtils.isBlank(userId())) {
            PrefsWrapper.getInstance().setBookmark(execute(apiService.getBookmarks(eventId, userId())));
        }
    }
}
