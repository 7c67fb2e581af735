/*
 * Subclass that only changes what is loaded: a person's id under the speaker object type; rating
 * state and submit come from the parent.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import com.norrilio.gevx2016.activity.ratesession.RateSessionPresenter;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.model.Person;

/**
 * Rating of one speaker, under the "speaker" rate settings.
 */
public class SpeakerRatingPresenter extends RateSessionPresenter {

    public SpeakerRatingPresenter(RateSessionInteractor interactor, SpeakerRatingView view) {
        super(interactor, view);
    }

    public void setPerson(Person person) {
        // A null person loads with a null id, so submit stays a no-op.
        load(person != null ? person.id : null, "speaker");
    }
}
