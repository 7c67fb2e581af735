/*
 * Stores each rating change on the lead, cast to int so 3.5 becomes 3, and marks comments edited
 * whether the user or code changed it.
 */
package com.norrilio.gevx2016.leads.activity;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
  final EditLeadsActivity activity;

  RatingChangeListener(EditLeadsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    activity.lead.setRating((int) rating);
    activity.markCommentsEdited();
  }
}
