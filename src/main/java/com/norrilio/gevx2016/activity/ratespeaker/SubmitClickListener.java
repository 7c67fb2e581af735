/*
 * Calls the activity's onSubmitClicked for submit-button clicks; ButterKnife's debouncing base
 * class drops repeat clicks that arrive before it re-enables itself.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitClickListener extends DebouncingOnClickListener
{

    final SpeakerRatingActivity$$ViewBinder binder;
    final SpeakerRatingActivity activity;

    SubmitClickListener(SpeakerRatingActivity$$ViewBinder binder, SpeakerRatingActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View paramView)
    {
        activity.onSubmitClicked();
    }
}
