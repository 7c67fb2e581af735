package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.model.MenuItem;

import java.util.List;

/**
 * Posted when the tabs are rebuilt: the tab items and the items moved under "more".
 */
public class MenuUpdateEvent {
    private final List<MenuItem> menuItems;
    private final List<MenuItem> moreMenuItems;

    public MenuUpdateEvent(List<MenuItem> menuItems, List<MenuItem> moreMenuItems) {
        this.menuItems = menuItems;
        this.moreMenuItems = moreMenuItems;
    }
}
