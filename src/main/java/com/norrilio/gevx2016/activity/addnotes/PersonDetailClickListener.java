/*
 * Opens AddNotesDetailActivity for the person captured at construction, but only while the
 * activity accepts clicks. It sends the person's toString() text as objString and the speaker key
 * string as objType.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Intent;
import android.view.View;

import com.actigage.leads.R;
import com.norrilio.gevx2016.model.Person;

class PersonDetailClickListener implements View.OnClickListener {
  final PersonAddNotesActivity activity;

  final Person person;

  PersonDetailClickListener(PersonAddNotesActivity activity, Person person) {
    this.activity = activity;
    this.person = person;
  }

  @Override public void onClick(View view) {
    // clickable is checked at tap time, so a later change to it applies to the next tap. When it
    // is false, nothing happens.
    if (activity.clickable) {
      Intent launchIntent = new Intent(activity, AddNotesDetailActivity.class);
      launchIntent.putExtra("objString", person.toString());
      // The type string is looked up from resources on each click rather than stored, so it
      // follows the current configuration's value.
      launchIntent.putExtra("objType", activity.getString(R.string.key_speaker));
      activity.startActivity(launchIntent);
    }
  }
}
