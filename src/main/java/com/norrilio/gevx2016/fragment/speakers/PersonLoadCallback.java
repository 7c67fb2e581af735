/*
 * The callback for loading one person. Each successful answer replaces the fragment's person,
 * redraws the screen and then starts loading that person's sessions.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;

/**
 * Shows each answer for the person, then loads the person's sessions.
 */
class PersonLoadCallback implements PeopleRepository2.DataCallback<Person> {
    final PersonDetailFragment fragment;

    PersonLoadCallback(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Person person) {
        fragment.person = person;
        fragment.refreshViews();
        // Called after refreshViews, so the person is shown before the sessions arrive.
        fragment.reloadPerson();
    }

    /**
     * Completion and errors are ignored, so the screen keeps what it last showed.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Exception ex) {
    }
}
