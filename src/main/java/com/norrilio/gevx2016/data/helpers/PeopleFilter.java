package com.norrilio.gevx2016.data.helpers;

import com.norrilio.gevx2016.model.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the people a pager can show: the pages are built and found by id, so entries without one
 * are dropped. A null list stays null.
 */
public class PeopleFilter {

    public List<Person> filter(List<Person> people) {
        if (people == null) {
            return null;
        }
        List<Person> shown = new ArrayList<>();
        for (Person p : people) {
            if (p != null && p.id != null) shown.add(p);
        }
        return shown;
    }
}
