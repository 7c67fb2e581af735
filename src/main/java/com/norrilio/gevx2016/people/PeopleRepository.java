/*
 * Keeps an in-memory cache of speakers, attendees and their categories in front of a local store
 * and a remote store. Fetch methods choose a store by CacheMode and wrap the caller's callback in
 * a helper (PeopleFetchCallback, PersonCallback, SessionsCallback, CategoryFetchCallback). These
 * helpers fill the caches, save to storage and, for DIRTY_CLEAN, follow a local read with a CLEAN
 * remote one. They reach peopleById, remoteStore and the cache and store methods directly, which
 * is why those are package-visible. getPeople, getPerson and getCategory answer only from memory,
 * so they return nothing until a fetch or store call has filled it.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.model.PeopleCategory;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.people.local.PeopleLocalStore;
import com.norrilio.gevx2016.people.remote.PeopleRemoteStore;
import com.norrilio.gevx2016.screens.ScreenRefresher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleRepository implements PeopleRepository2 {

    private PeopleLocalStore localStore;
    PeopleRemoteStore remoteStore;

    JobDispatcher config;

    // List of people mapped to a category
    private Map<String, List<Person>> attendeeLists;
    /**
     * Filled only by storePeopleByKey, keyed by category.
     */
    private Map<String, List<Person>> speakerLists;
    // Map of speaker/attendee categories
    private Map<String, PeopleCategory> attendeeCategories;
    /**
     * Keyed by category id and filled by cacheCategories.
     */
    private Map<String, PeopleCategory> speakerCategories;
    // Map of people
    Map<String, Person> peopleById;

    /**
     * Used to refresh and timestamp the people screen and to decide staleness in isStale.
     */
    ScreenRefresher screens;

    public PeopleRepository(JobDispatcher cfg, PeopleLocalStore local, PeopleRemoteStore remote, ScreenRefresher ctx, PrefsWrapper settings) {
        config = cfg;
        localStore = local;
        remoteStore = remote;
        screens = ctx;
        // Initialize the cache
        attendeeLists = new HashMap<String, List<Person>>();
        speakerLists = new HashMap<String, List<Person>>();
        attendeeCategories = new HashMap<String, PeopleCategory>();
        speakerCategories = new HashMap<String, PeopleCategory>();
        // One index for every role; a person's role is known only from its isSpeaker flag.
        peopleById = new HashMap<String, Person>();

        // Add the associated listener
        settings.addListener(new PeopleChangeListener(this));
    }

    /**
     * Writes to local storage only; CategoryLoadCallback calls cacheCategories as well to update
     * memory.
     */
    final void storeCategories(PersonRole role, List<PeopleCategory> data) {
        localStore.saveCategories(role, data);
    }

    /**
     * Merges by id and never removes entries: a cache {a, b} given [b2, c] becomes {a, b2, c}.
     * Role ALL changes nothing.
     */
    final void cacheCategories(PersonRole role, List<PeopleCategory> data) {
        if (PersonRole.ATTENDEE == role) {
            for (int i=0; i<data.size(); i++) {
                attendeeCategories.put(data.get(i).id, data.get(i));
            }
        } else if (PersonRole.SPEAKER == role) {
            for (int i=0; i<data.size(); i++) {
                speakerCategories.put(data.get(i).id, data.get(i));
            }
        }
    }

    @Override
    public PeopleCategory getCategory(PersonRole role, String id) {
        // Role ALL, or an id that is not cached, gives null.
        PeopleCategory result = null;
        if (role == PersonRole.SPEAKER) {
            result = speakerCategories.get(id);
        } else if (role == PersonRole.ATTENDEE){
            result = attendeeCategories.get(id);
        }
        return result;
    }

    @Override
    public List<Person> getPeople(PersonRole role, String category) {
        List<Person> output = new ArrayList<>();
        // A null category or "10001" (any letter case) means the whole role, taken from peopleById
        // split by isSpeaker and not from the per-category lists.
        if (role == PersonRole.ATTENDEE && (category == null ||category.equalsIgnoreCase("10001"))) {
            output = filterByRole(role, new ArrayList<Person>(peopleById.values()));
        } else if (role == PersonRole.SPEAKER && (category == null ||category.equalsIgnoreCase("10001"))) {
            output = filterByRole(role, new ArrayList<Person>(peopleById.values()));
        } else if (role == PersonRole.SPEAKER ) {
            // Gives null when nothing was stored for this category, and the method then returns
            // null, not an empty list.
            output = speakerLists.get(category);
        } else if (role == PersonRole.ATTENDEE) {
            output = attendeeLists.get(category);
        } else if (role == PersonRole.ALL && null == category) {
            if (ValidationUtils.isEmptyCollection(peopleById.values())) {
                return output;
            } else {
                output = new ArrayList<>(peopleById.values());
                return output;
            }
        }
        if (null != output) {
            // Returns a fresh list, so changes made by the caller do not reach the cached lists.
            output = new ArrayList<>(output);
        }
        return output;
    }

    /**
     * Saves the people and indexes them by id, but leaves the per-category lists as they are.
     */
    public void storePeople(PersonRole role, List<Person> data) {
        // Store locally
        localStore.savePeople(role, data);
        // Update the people index
        indexPeople(data);
    }

    @Override
    public Person getPerson(String key) {
        // Memory only; null until the person has been indexed by a fetch or a store.
        return peopleById.get(key);
    }

    @Override
    public void fetchSessions(CacheMode source, String personId, DataCallback<List<Session>> sessionsCallback) {
        // DIRTY_CLEAN reads local storage and any other mode reads remote; for DIRTY_CLEAN,
        // SessionsCallback then asks again with CLEAN, so the caller gets the local result
        // followed by the remote one.
        PeopleRepository2 provider = source == CacheMode.DIRTY_CLEAN ? localStore : remoteStore;
        provider.fetchSessions(source, personId, new SessionsCallback(this, sessionsCallback, source, personId));
    }

    /**
     * Empties only the memory caches; local storage and timestamps stay as they are.
     */
    public void clearCache() {
        if (null != speakerLists) speakerLists.clear();
        if (null != attendeeLists) attendeeLists.clear();
        if (null != attendeeCategories) attendeeCategories.clear();
        if (null != speakerCategories) speakerCategories.clear();
        if (null != peopleById) peopleById.clear();
    }

    /**
     * Anyone not flagged as a speaker counts as an attendee, and any role other than SPEAKER gets
     * that list.
     */
    private List<Person> filterByRole(PersonRole role, Collection<Person> people) {
        List<Person> speakers = new ArrayList<>();
        List<Person> attendees = new ArrayList<>();
        for (Person p : people) {
            if (p.isSpeaker) {
                speakers.add(p);
            } else {
                attendees.add(p);
            }
        }
        return PersonRole.SPEAKER == role ? speakers : attendees;
    }

    @Override
    public void saveCategories(PersonRole role, List<PeopleCategory> categories) {
        localStore.saveCategories(role, categories);
    }

    @Override
    public void storePeopleByKey(PersonRole role, String category, List<Person> speakers) {
        if (role == PersonRole.SPEAKER) {
            speakerLists.put(category, speakers);
        } else if (role == PersonRole.ATTENDEE ) {
            attendeeLists.put(category, speakers);
        }
        indexPeople(speakers);
    }

    @Override
    public void fetchPeople(CacheMode mode, PersonRole role, DataCallback<List<Person>> callback) {
        // Whether the data is stale chooses the store, and the wrapper gets the mode and role to
        // handle the result.
        PeopleRepository2 source = pickSource(mode, role);

        source.fetchPeople(mode, role, new PeopleFetchCallback(this, callback, mode, role));
    }

    private void indexPeople(List<Person> data) {
        for (Person p : data) {
            // A later person with the same id replaces the earlier entry.
            peopleById.put(p.id, p);
        }
    }

    @Override
    public void fetchPerson(CacheMode source, String id, DataCallback<Person> callback) {
        // Check in the cached people
        if (peopleById.containsKey(id)) {
            // A cached hit is delivered at once, and the store fetch below still runs, so the
            // caller can get onSuccess from memory, then the store, then the remote store for
            // DIRTY_CLEAN.
            Person p = peopleById.get(id);
            // A key mapped to null skips early delivery.
            if (p != null && callback != null) {
                callback.onSuccess(p);
            }
        }
        PeopleRepository2 provider = source == CacheMode.DIRTY_CLEAN ? localStore : remoteStore;
        provider.fetchPerson(source, id, new PersonCallback(this, source, callback, id));
    }


    @Override
    public void fetchCategories(String eventId, PersonRole role, DataCallback<List<PeopleCategory>> callback) {
        // Check first if we have something cached
        if (null != callback) {
            if (role == PersonRole.SPEAKER) {
                if (!ValidationUtils.isEmptyMap(speakerCategories)) {
                    callback.onSuccess(new ArrayList<>(speakerCategories.values()));
                }
            } else if (role == PersonRole.ATTENDEE) {
                if (!ValidationUtils.isEmptyMap(attendeeCategories)) {
                    callback.onSuccess(new ArrayList<>(attendeeCategories.values()));
                }
            }
        }
        // Load from local storage
        localStore.fetchCategories(eventId, role, new CategoryFetchCallback(this, role, callback, eventId));
    }

    @Override
    public void invalidate(String key) {
        // Only the remote store is told; memory caches keep their entries.
        remoteStore.invalidate(key);
    }

    @Override
    public void refresh(PersonRole role) {
        screens.refresh(ResourceType.PEOPLE);
    }

    @Override
    public Date getLastUpdated() {
        // This local timestamp is compared with the menu's in isStale.
        return localStore.getLastUpdated();
    }

    @Override
    public void setLastUpdated(Date date) {
        localStore.setLastUpdated(date);
        // The mark goes on the PEOPLE screen whatever data was updated.
        screens.markUpdated(ResourceType.PEOPLE);
    }

    /**
     * Stale when the screen has no timestamp yet or ScreenRefresher finds the local date outdated
     * against the menu's date for this type.
     */
    private boolean isStale(ResourceType type) {
        Date date = MenuManager.getInstance().getLastUpdated(type);
        Date myDate = getLastUpdated();
        ScreenRefresher.checkOutdated(type, myDate, date);
        return !screens.hasTimestamp(type) || ScreenRefresher.isOutdated(myDate, date);
    }

    /**
     * Speakers map to PEOPLE and every other role to ATTENDEES. CLEAN and DIRTY_CLEAN both read
     * remote when stale and local otherwise, and any other mode reads local. For example, CLEAN
     * for speakers before PEOPLE has a timestamp is stale, so it goes remote.
     */
    private PeopleRepository2 pickSource(CacheMode mode, PersonRole role) {
        ResourceType type = role == PersonRole.SPEAKER ? ResourceType.PEOPLE : ResourceType.ATTENDEES;
        if (mode == CacheMode.CLEAN) {
            if (isStale(type)) {
                return remoteStore;
            } else {
                return localStore;
            }
        } else if (mode == CacheMode.DIRTY_CLEAN) {
            if (isStale(type)) {
                return remoteStore;
            } else {
                return localStore;
            }
        } else {
            return localStore;
        }
    }
}
