/*
 * Forwards clicks on the view it is attached to into the activity's onBackPressed, which hands
 * closing to the presenter.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import android.view.View;

class BackClickListener
    implements android.view.View.OnClickListener
{

    final SpeakerRatingActivity activity;

    BackClickListener(SpeakerRatingActivity speakerratingactivity)
    {
        activity = speakerratingactivity;
    }

    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
