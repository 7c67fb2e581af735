package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;

/**
 * Reloads the event's rate settings and, for a signed-in user, the user's own ratings (keyed by
 * session id).
 */
public class FetchRatingsJob extends SimpleApiJob {
    private final String eventId;

    public FetchRatingsJob(String eventId) {
        super("FetchRatingsJob");
        this.eventId = eventId;
    }

    @Override
    public void onRun() throws Throwable {
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        prefs.setRateSettings(execute(apiService.getRateSettings(eventId)));
        if (!ValidationUtils.isBlank(userId())) {
            prefs.setRatings(execute(apiService.getRatings(eventId, userId())));
        }
    }
}
