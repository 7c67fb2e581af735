/*
 * Passes session lists for a person from PeopleRepository.fetchSessions to the caller without
 * caching them. For DIRTY_CLEAN, every outcome of the local read is followed by a CLEAN fetch for
 * the same person, so the caller hears from both stores.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.model.Session;

import java.util.List;

class SessionsCallback implements PeopleRepository2.DataCallback<List<Session>> {

    final PeopleRepository owner;
    final PeopleRepository2.DataCallback<List<Session>> callback;
    final CacheMode mode;
    final String key;

    SessionsCallback(PeopleRepository ctx, PeopleRepository2.DataCallback<List<Session>> fwd, CacheMode provided, String id) {
        owner = ctx;
        callback = fwd;
        mode = provided;
        key = id;
    }

    @Override
    public void onSuccess(List<Session> results) {
        // The caller's callback must be non-null, since it is called here without a check.
        callback.onSuccess(results);
        if (CacheMode.DIRTY_CLEAN == mode) {
            // The chained CLEAN fetch goes to the remote store with a CLEAN SessionsCallback, so
            // the chain stops after one step.
            owner.fetchSessions(CacheMode.CLEAN, key, callback);
        }
    }

    @Override
    public void onComplete() {
        callback.onComplete();
        if (CacheMode.DIRTY_CLEAN == mode) {
            owner.fetchSessions(CacheMode.CLEAN, key, callback);
        }
    }

    @Override
    public void onError(Exception ex) {
        // Even after a local error the remote read still runs, so onError can be followed by
        // onSuccess.
        callback.onError(ex);
        if (CacheMode.DIRTY_CLEAN == mode) {
            owner.fetchSessions(CacheMode.CLEAN, key, callback);
        }
    }
}
