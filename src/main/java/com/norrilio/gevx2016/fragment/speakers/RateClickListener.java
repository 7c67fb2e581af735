/*
 * A click handler that opens the rating screen for the person captured when the listener was
 * built, not whoever the fragment shows at click time.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.model.Person;

class RateClickListener implements View.OnClickListener {
    final PersonDetailFragment fragment;
    final Person person;

    RateClickListener(PersonDetailFragment fragment, Person person) {
        this.fragment = fragment;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        fragment.openSpeakerRating(person);
    }
}
