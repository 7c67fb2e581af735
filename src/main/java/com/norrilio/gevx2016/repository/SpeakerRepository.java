/*
 * Filters the people stored in PrefsWrapper down to speakers on every call, keeping no cache of
 * its own. It serves them either whole, through a synchronous callback, or matched against a
 * query. getInstance lazily creates one shared instance under the class lock.
 */
package com.norrilio.gevx2016.repository;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's speakers as stored in the prefs, for speaker search.
 */
public class SpeakerRepository {

    private static SpeakerRepository instance;

    public interface Callback {
        void onLoaded(List<Person> speakers);
    }

    public static synchronized SpeakerRepository getInstance() {
        if (instance == null) {
            instance = new SpeakerRepository();
        }
        return instance;
    }

    /**
     * The callback runs before load returns, on the caller's thread.
     */
    public void load(Callback callback) {
        callback.onLoaded(speakers());
    }

    /**
     * Speakers whose full name contains the query, ignoring case.
     */
    public List<Person> search(String query) {
        List<Person> found = new ArrayList<>();
        for (Person p : speakers()) {
            // query must not be null. A blank query matches every speaker, because after trimming
            // it is empty and every string contains the empty string.
            if (p.getSearchableTitle().toLowerCase().contains(query.trim().toLowerCase())) found.add(p);
        }
        return found;
    }

    private List<Person> speakers() {
        List<Person> speakers = new ArrayList<>();
        List<Person> people = PrefsWrapper.getInstance().getPeople();
        if (people != null) {
            for (Person p : people) {
                // Only people flagged as speakers are kept; a null stored list gives an empty
                // result.
                if (p.isSpeaker) speakers.add(p);
            }
        }
        return speakers;
    }
}
