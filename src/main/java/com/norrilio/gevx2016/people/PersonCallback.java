/*
 * Receives a single person from either store for PeopleRepository.fetchPerson. It indexes the
 * person in memory, saves it only for CLEAN results, and passes the outcome to the caller. For
 * DIRTY_CLEAN it then starts a CLEAN fetch for the same id, so the local answer is followed by the
 * remote one.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.model.Person;

import java.util.Arrays;

class PersonCallback implements PeopleRepository2.DataCallback<Person> {

    final PeopleRepository owner;
    final CacheMode mode;
    final PeopleRepository2.DataCallback<Person> callback;
    final String key;

    PersonCallback(PeopleRepository ctx, CacheMode provided, PeopleRepository2.DataCallback<Person> fwd, String id) {
        owner = ctx;
        mode = provided;
        callback = fwd;
        key = id;
    }

    @Override
    public void onSuccess(Person result) {
        // Indexed in every mode, so getPerson finds the person even when the result is not saved.
        owner.peopleById.put(result.id, result);
        if (CacheMode.CLEAN == mode) {
            // The role comes from isSpeaker, and the person is saved as a one-item list through
            // storePeople.
            owner.storePeople(result.isSpeaker ? PeopleRepository2.PersonRole.SPEAKER : PeopleRepository2.PersonRole.ATTENDEE, Arrays.asList(result));
        }
        if (null != callback) {
            callback.onSuccess(result);
        }
        if (CacheMode.DIRTY_CLEAN == mode) {
            // The follow-up uses a CLEAN PersonCallback, which never chains again, so there is at
            // most one extra fetch. fetchPerson sends the memory copy again before that remote
            // answer.
            owner.fetchPerson(CacheMode.CLEAN, key, callback);
        }
    }

    @Override
    public void onComplete() {
        if (null != callback) {
            callback.onComplete();
        }
        if (CacheMode.DIRTY_CLEAN == mode) {
            // Even when the local store has nothing, the remote fetch still runs.
            owner.fetchPerson(CacheMode.CLEAN, key, callback);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (null != callback) {
            callback.onError(ex);
        }
        if (CacheMode.DIRTY_CLEAN == mode) {
            // A local error does not stop the remote attempt, so the caller can get onError and
            // then onSuccess.
            owner.fetchPerson(CacheMode.CLEAN, key, callback);
        }
    }
}
