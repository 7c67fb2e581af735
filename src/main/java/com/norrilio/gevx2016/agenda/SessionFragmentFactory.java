package com.norrilio.gevx2016.agenda;

import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.model.MenuItem;

/**
 * The agenda screens the router opens: the event's sessions, My schedule (a menu item with the
 * FILTERED_BOOKMARKED view) or one session set's sessions.
 */
public class SessionFragmentFactory {

    public static Fragment create(MenuItem menuItem) {
        return AgendaListingFragment.newInstance(menuItem.getName(),
                menuItem.getView() == MenuItem.ViewType.FILTERED_BOOKMARKED, null);
    }

    public static Fragment createById(String sessionSetId) {
        return AgendaListingFragment.newInstance(null, false, sessionSetId);
    }
}
