/*
 * Opens AddNotesDetailActivity for the company captured at construction. It sends the company's
 * toString() text and the activity's objectType as extras, but only while the activity allows
 * clicks.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Intent;
import android.view.View;

import com.norrilio.gevx2016.model.Company;

class CompanyDetailClickListener implements View.OnClickListener {
  final CompanyAddNotesActivity activity;

  final Company company;

  CompanyDetailClickListener(CompanyAddNotesActivity activity, Company company) {
    this.activity = activity;
    this.company = company;
  }

  @Override public void onClick(View view) {
    // clickable is read at tap time, not at construction. Changing it later affects the very next
    // tap, and when it is false the tap is silently ignored.
    if (activity.clickable) {
      Intent launchIntent = new Intent(activity, AddNotesDetailActivity.class);
      launchIntent.putExtra("objString", company.toString());
      launchIntent.putExtra("objType", activity.objectType);
      activity.startActivity(launchIntent);
    }
  }
}
