/*
 * Passes every rating change to the presenter, whether it came from the user or from setRating in
 * code, because fromUser is ignored.
 */
package com.norrilio.gevx2016.activity.ratesession;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
  private final SessionRatingActivity activity;

  RatingChangeListener(final SessionRatingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    activity.presenter.onRatingChanged(rating);
  }
}
