/*
 * Sends clicks on the attached view to the presenter's onClose, the same path the activity's back
 * handling takes.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import android.view.View;

class CloseClickListener
    implements android.view.View.OnClickListener
{

    final SpeakerRatingActivity activity;

    CloseClickListener(SpeakerRatingActivity speakerratingactivity)
    {
        activity = speakerratingactivity;
    }

    public void onClick(View view)
    {
        activity.presenter.onClose();
    }
}
