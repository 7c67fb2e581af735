/*
 * Maps one toggle's checked state onto the presenter's tags for a fixed label: checking adds the
 * label and unchecking removes it.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import android.widget.CompoundButton;

class CheckedChangeListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final SpeakerRatingActivity activity;
    final String label;

    CheckedChangeListener(SpeakerRatingActivity speakerratingactivity, String s)
    {
        activity = speakerratingactivity;
        label = s;
    }

    /**
     * Fires on every change, including setChecked calls made after the listener is attached.
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
        {
            activity.presenter.addTag(label);
            return;
        } else
        {
            activity.presenter.removeTag(label);
            return;
        }
    }
}
