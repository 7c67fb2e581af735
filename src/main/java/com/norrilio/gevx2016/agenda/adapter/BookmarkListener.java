package com.norrilio.gevx2016.agenda.adapter;

import com.norrilio.gevx2016.model.Session;

/**
 * Hears the bookmark button of a session row.
 */
public interface BookmarkListener {
    void onBookmarkSelected(Session session);
}
