package com.norrilio.gevx2016.hellodata.store;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.hello.model.HelloConfig;

/**
 * The event's networking (hello) settings, as last fetched into prefs "hello-config".
 */
public class ChannelManager {
    private final PrefsWrapper prefs;

    public ChannelManager(PrefsWrapper prefs) {
        this.prefs = prefs;
    }

    /** Before the settings are fetched: a plain message config with everything off. */
    public HelloConfig getConfig() {
        HelloConfig config = prefs.getHelloConfig();
        return config != null ? config : new HelloConfig();
    }
}
