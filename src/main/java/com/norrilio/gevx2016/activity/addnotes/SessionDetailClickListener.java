/*
 * Opens AddNotesDetailActivity for the session captured at construction, but only while the
 * activity accepts clicks. Unlike the company and person listeners, it sends the session's
 * serializedJson() output as objString and the session key string as objType.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Intent;
import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.model.Session;

class SessionDetailClickListener implements View.OnClickListener {
  final SessionAddNotesActivity activity;

  final Session session;

  SessionDetailClickListener(SessionAddNotesActivity activity, Session session) {
    this.activity = activity;
    this.session = session;
  }

  @Override public void onClick(View view) {
    // The clickable flag is read on each tap, so changing it later affects the next click. When it
    // is false, the tap has no effect.
    if (activity.clickable) {
      Intent launchIntent = new Intent(activity, AddNotesDetailActivity.class);
      launchIntent.putExtra("objString", session.serializedJson());
      // The type string is fetched from resources at click time, so it always matches the current
      // resource value.
      launchIntent.putExtra("objType", activity.getString(R.string.key_session));
      activity.startActivity(launchIntent);
    }
  }
}
