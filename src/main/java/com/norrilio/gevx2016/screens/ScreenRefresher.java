package com.norrilio.gevx2016.screens;

import com.norrilio.gevx2016.events.MenuApiEvent;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.sync.UpdateTracker;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.HashSet;

/**
 * UpdateTracker that can also make the screens of a resource type reload, by posting the same
 * event as a server-side menu update.
 */
public class ScreenRefresher extends UpdateTracker {

    private final Bus bus;

    public ScreenRefresher(Bus bus) {
        this.bus = bus;
    }

    public void refresh(ResourceType type) {
        bus.post(new MenuApiEvent(new HashSet<>(Collections.singleton(type)), false));
    }
}
