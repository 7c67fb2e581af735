/*
 * A people store kept in the prefs. Reads go through peopleOf and deliver: an empty or missing
 * list answers onComplete and anything else answers onSuccess. savePeople and saveCategories write
 * back. The role picks which prefs lists are read; CacheMode is ignored throughout.
 */
package com.norrilio.gevx2016.people.local;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.PeopleCategory;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.people.PeopleRepository2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * People kept in the prefs: speakers under "people", everyone else with the attendees. Empty
 * reads answer onComplete.
 */
public class PeopleLocalStore implements PeopleRepository2 {

    private final PrefsWrapper prefs;

    public PeopleLocalStore(PrefsWrapper prefs) {
        this.prefs = prefs;
    }

    /**
     * Merged into what is stored, split by isSpeaker whatever the role; a stored person with the
     * same id is replaced.
     */
    public void savePeople(PersonRole role, List<Person> people) {
        // The role argument is not consulted. Each person goes by its own isSpeaker flag.
        List<Person> attendees = new ArrayList<>();
        Set<Person> speakers = new LinkedHashSet<>();
        for (Person p : people) {
            if (p.isSpeaker) speakers.add(p);
            else attendees.add(p);
        }
        // Attendees are always handed to addAttendees, even when the list is empty.
        prefs.addAttendees(attendees);
        // With no speakers in the input, the stored speakers are left untouched.
        if (!speakers.isEmpty()) {
            List<Person> stored = prefs.getPeople();
            // New speakers go into the set before the stored ones, so on a duplicate the set keeps
            // the new entry.
            if (stored != null) speakers.addAll(stored);
            prefs.setPeople(new ArrayList<>(speakers));
        }
    }

    @Override
    public void saveCategories(PersonRole role, List<PeopleCategory> categories) {
        // ALL matches neither branch, so nothing is saved for it.
        if (role == PersonRole.ATTENDEE) {
            prefs.setAttendeeCategories(categories);
        } else if (role == PersonRole.SPEAKER) {
            prefs.setCategories(categories);
        }
    }

    private List<Person> peopleOf(PersonRole role) {
        List<Person> people = new ArrayList<>();
        // SPEAKER reads only the speakers, ATTENDEE only the attendees, and ALL reads speakers
        // followed by attendees.
        if (role != PersonRole.ATTENDEE && prefs.getPeople() != null) people.addAll(prefs.getPeople());
        if (role != PersonRole.SPEAKER && prefs.getAttendees() != null) people.addAll(prefs.getAttendees());
        return people;
    }

    @Override
    public void fetchPeople(CacheMode mode, PersonRole role, DataCallback<List<Person>> callback) {
        deliver(peopleOf(role), callback);
    }

    @Override
    public void fetchPerson(CacheMode mode, String id, DataCallback<Person> callback) {
        // The search runs across both lists, and the first person with the id wins. No match
        // answers onComplete.
        for (Person p : peopleOf(PersonRole.ALL)) {
            if (p.id.equals(id)) {
                callback.onSuccess(p);
                return;
            }
        }
        callback.onComplete();
    }

    @Override
    public void fetchSessions(CacheMode mode, String personId, DataCallback<List<Session>> callback) {
        Map<String, List<Session>> sessions = prefs.getPersonSessions();
        // A missing map and an id that is not in it both end in onComplete.
        deliver(sessions == null ? null : sessions.get(personId), callback);
    }

    @Override
    public void fetchCategories(String eventId, PersonRole role, DataCallback<List<PeopleCategory>> callback) {
        deliver(prefs.getCategoriesByType(role), callback);
    }

    @Override
    public Date getLastUpdated() {
        // The date is kept under PEOPLE whatever the role.
        return prefs.getLastUpdated(ResourceType.PEOPLE);
    }

    @Override
    public void setLastUpdated(Date date) {
        prefs.setLastUpdated(ResourceType.PEOPLE, date);
    }

    /**
     * Both null and empty count as no data.
     */
    private static <T extends Collection<?>> void deliver(T data, DataCallback<T> callback) {
        if (data == null || data.isEmpty()) {
            callback.onComplete();
        } else {
            callback.onSuccess(data);
        }
    }
}
