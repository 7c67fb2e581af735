package com.norrilio.gevx2016.util;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.hello.model.HelloConfig;

/**
 * The event's networking (hello) settings: read from prefs "hello-config", refreshed by the hello
 * fetch job. Until one is stored, networking counts as off.
 */
public class AppSettings {
    private final JobDispatcher jobDispatcher;

    public AppSettings(JobDispatcher jobDispatcher) {
        this.jobDispatcher = jobDispatcher;
    }

    public HelloConfig getSettings() {
        HelloConfig config = PrefsWrapper.getInstance().getHelloConfig();
        return config != null ? config : new HelloConfig();
    }

    public void fetch() {
        jobDispatcher.fetchHello(PrefsWrapper.getInstance().getEventId());
    }
}
