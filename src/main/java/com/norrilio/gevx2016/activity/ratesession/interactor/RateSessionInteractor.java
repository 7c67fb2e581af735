package com.norrilio.gevx2016.activity.ratesession.interactor;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.norrilio.gevx2016.engine.api.model.RatingResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The user's ratings of sessions and speakers (prefs "ratings", by their id) and the event's rate
 * settings (prefs "rate-settings", by object type "session" or "speaker").
 */
public class RateSessionInteractor {

    private final JobDispatcher jobDispatcher;

    public RateSessionInteractor(JobDispatcher jobDispatcher) {
        this.jobDispatcher = jobDispatcher;
    }

    public RatingResponse getRating(String id) {
        return PrefsWrapper.getInstance().getRating(id);
    }

    /** Null while no settings for the type are stored. */
    public RateSettingsResponse getRateSettings(String objectType) {
        List<RateSettingsResponse> settings = PrefsWrapper.getInstance().getRateSettings();
        if (settings != null) {
            for (RateSettingsResponse setting : settings) {
                if (objectType.equalsIgnoreCase(setting.getObjectType())) {
                    return setting;
                }
            }
        }
        return null;
    }

    /** Stores the rating and has the job send it to the server. */
    public void submitRating(String id, int stars, String comment, Collection<String> tags) {
        RatingResponse rating = new RatingResponse();
        rating.rating = stars;
        rating.comment = comment;
        rating.tags = new ArrayList<>(tags);
        PrefsWrapper.getInstance().putRating(id, rating);
        jobDispatcher.submitRating(id);
    }
}
