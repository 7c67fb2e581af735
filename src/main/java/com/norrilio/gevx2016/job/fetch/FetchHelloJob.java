/*
 * Stores the event's hello config, which ChannelManager.getConfig later reads. The user's hellos
 * are fetched only when the user id is not blank, so without a signed-in user only the config
 * changes.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;

/**
 * Reloads the event's hello (networking) settings and, for a signed-in user, the user's hellos.
 */
public class FetchHelloJob extends SimpleApiJob {
    private final String eventId;

    public FetchHelloJob(String eventId) {
        super("FetchHelloJob");
        this.eventId = eventId;
    }

    @Override
    public void onRun() throws Throwable {
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        prefs.setHelloConfig(execute(apiService.getHelloConfig(eventId)));
        if (!ValidationUtils.isBlank(userId())) {
            prefs.setHelloList(execute(apiService.getHellos(eventId, userId())));
        }
    }
}
