/*
 * Forwards each rating bar change to the presenter.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import android.widget.RatingBar;

class RatingChangeListener
    implements android.widget.RatingBar.OnRatingBarChangeListener
{

    final SpeakerRatingActivity activity;

    RatingChangeListener(SpeakerRatingActivity speakerratingactivity)
    {
        activity = speakerratingactivity;
    }

    /**
     * The fromUser flag is ignored, so setRating calls in code reach the presenter just as user
     * taps do.
     */
    public void onRatingChanged(RatingBar ratingbar, float rating, boolean flag)
    {
        activity.presenter.onRatingChanged(rating);
    }
}
