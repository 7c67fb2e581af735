package com.norrilio.gevx2016.widget;

import android.view.View;

import com.norrilio.gevx2016.model.Session;

/**
 * Hands a tap on the bookmark button to the view's listener with the row's session.
 */
class BookmarkClickListener implements View.OnClickListener {
    final BookmarkButtonView view;
    final Session session;

    BookmarkClickListener(BookmarkButtonView view, Session session) {
        this.view = view;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        view.bookmarkListener.onBookmarkSelected(session);
    }
}
