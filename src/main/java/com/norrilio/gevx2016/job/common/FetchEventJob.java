/*
 * Fetches the event's config by id and applies it through the static apply. That method can also
 * take a config fetched elsewhere.
 */
package com.norrilio.gevx2016.job.common;

import android.content.Context;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.job.fetch.SimpleApiJob;

/**
 * Reloads the event's config and applies it (AppInfo, prefs color_config, theme, published flag).
 */
public class FetchEventJob extends SimpleApiJob {
    private final String eventId;

    public FetchEventJob(String eventId) {
        super("FetchEventJob");
        this.eventId = eventId;
    }

    @Override
    public void onRun() throws Throwable {
        apply(getApplicationContext(), execute(apiService.getEvent(eventId)));
    }

    /**
     * Returns whether the event is published.
     */
    public static boolean apply(Context context, EventConfigResponse config) {
        // Defaults are filled in first so AppInfo, prefs and the theme all receive the same
        // completed config.
        config.applyDefaultOnNull(context);
        AppInfo.getInstance().setEventConfig(config);
        PrefsWrapper.getInstance().setColorConfig(config);
        ThemeManager.getInstance().applyConfig(config);
        // The match ignores case, so "Published" counts as published; a null status gives false
        // because equalsIgnoreCase returns false for null.
        boolean published = "published".equalsIgnoreCase(config.getStatus());
        PrefsWrapper.getInstance().setEventPublished(published);
        return published;
    }
}
