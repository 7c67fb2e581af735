package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.model.PeopleCategory;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;

import java.util.Date;
import java.util.List;

/**
 * People and their categories by role. PeopleRepository is the app's one instance; the local and
 * remote stores behind it answer only the fetches and keep the defaults for the rest.
 */
public interface PeopleRepository2 {

    /**
     * Stored as the ordinal in screen arguments, so the order must stay.
     */
    enum PersonRole {
        SPEAKER, ATTENDEE, ALL
    }

    /**
     * onComplete stands for an answer with no data.
     */
    interface DataCallback<T> {
        void onSuccess(T result);

        void onComplete();

        void onError(Exception ex);
    }

    void fetchPeople(CacheMode mode, PersonRole role, DataCallback<List<Person>> callback);

    void fetchPerson(CacheMode mode, String id, DataCallback<Person> callback);

    void fetchSessions(CacheMode mode, String personId, DataCallback<List<Session>> callback);

    void fetchCategories(String eventId, PersonRole role, DataCallback<List<PeopleCategory>> callback);

    default PeopleCategory getCategory(PersonRole role, String id) {
        return null;
    }

    default List<Person> getPeople(PersonRole role, String category) {
        return null;
    }

    default Person getPerson(String id) {
        return null;
    }

    default void saveCategories(PersonRole role, List<PeopleCategory> categories) {
    }

    default void storePeopleByKey(PersonRole role, String category, List<Person> people) {
    }

    default void invalidate(String key) {
    }

    default void refresh(PersonRole role) {
    }

    default Date getLastUpdated() {
        return null;
    }

    default void setLastUpdated(Date date) {
    }
}
