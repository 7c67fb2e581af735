package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;

import java.util.Set;

/**
 * Posted by SessionsGetJob with the resource types whose menu links were updated on the server.
 */
public class MenuApiEvent {
    private final Set<ResourceType> ids;
    private final boolean menuListChanged;

    public MenuApiEvent(Set<ResourceType> ids, boolean menuListChanged) {
        this.ids = ids;
        this.menuListChanged = menuListChanged;
    }

    public Set<ResourceType> getIds() {
        return ids;
    }
}
