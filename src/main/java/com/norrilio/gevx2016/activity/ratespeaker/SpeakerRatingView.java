package com.norrilio.gevx2016.activity.ratespeaker;

import com.norrilio.gevx2016.activity.ratesession.RateSessionView;

/**
 * The speaker rating screen; it is driven like the session one.
 */
public interface SpeakerRatingView extends RateSessionView {
}
