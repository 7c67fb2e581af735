/*
 * Opens the notes screen for one session when the bound view is tapped. The session goes in as
 * JSON under "objString" and the session type key under "objType", and AddNotesDetailActivity is
 * started from the rating activity.
 */
package com.norrilio.gevx2016.activity.ratesession;

import android.content.Intent;
import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.addnotes.AddNotesDetailActivity;
import com.norrilio.gevx2016.model.Session;

class NotesNavigationListener implements View.OnClickListener {
    private final SessionRatingActivity activity;
    private final Session session;

    NotesNavigationListener(SessionRatingActivity activity, Session session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddNotesDetailActivity.class);
        intent.putExtra("objString", session.serializedJson());
        intent.putExtra("objType", activity.getString(R.string.key_session));

        activity.startActivity(intent);
    }
}
