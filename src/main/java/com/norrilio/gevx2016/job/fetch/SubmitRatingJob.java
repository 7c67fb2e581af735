package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;

/**
 * Sends the signed-in user's stored rating of a session and keeps the server's copy.
 */
public class SubmitRatingJob extends SimpleApiJob {
    private final String sessionId;

    public SubmitRatingJob(String sessionId) {
        super("SubmitRatingJob");
        this.sessionId = sessionId;
    }

    @Override
    public void onRun() throws Throwable {
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        prefs.putRating(sessionId, execute(apiService.saveRating(eventId(), userId(), sessionId, prefs.getRating(sessionId))));
    }
}
