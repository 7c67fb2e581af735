/*
 * Callbacks for selecting, removing and supplying people, plus a hook that returns a filtered
 * version of a given list.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.model.Person;

import java.util.List;

public interface PersonListener {
    void onPersonSelected(Person person);

    void onPersonRemoved(Person person);

    void setPeople(List<Person> people);

    List<Person> filterPeople(List<Person> people);
}
