package com.norrilio.gevx2016.job.fetch;

import java.util.HashMap;
import java.util.Map;

/**
 * Records on the server that this app (and the signed-in user, if any) opened the event.
 */
public class LogEventJob extends SimpleApiJob {
    private final String appId;
    private final String eventId;

    public LogEventJob(String appId, String eventId) {
        super("LogJob");
        this.appId = appId;
        this.eventId = eventId;
    }

    @Override
    public void onRun() throws Throwable {
        Map<String, String> visit = new HashMap<>();
        visit.put("appId", appId);
        visit.put("userId", userId());
        execute(apiService.logVisit(eventId, visit));
    }
}
