/*
 * Handles the local-store answer when PeopleRepository.fetchCategories runs, then always goes on
 * to the remote store. A local hit is cached in memory and passed to the caller. Whatever the
 * local outcome (success, empty or error), loadRemote starts a remote fetch whose
 * CategoryLoadCallback reads this object's owner, role, caller callback and key. So a caller can
 * receive results more than once: from memory, then local, then remote.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.model.PeopleCategory;

import java.util.ArrayList;
import java.util.List;

// Load from cache
class CategoryFetchCallback implements PeopleRepository2.DataCallback<List<PeopleCategory>> {

    final PeopleRepository owner;
    final PeopleRepository2.PersonRole type;
    final PeopleRepository2.DataCallback<List<PeopleCategory>> callback;
    final String key;

    CategoryFetchCallback(PeopleRepository ctx, PeopleRepository2.PersonRole role, PeopleRepository2.DataCallback<List<PeopleCategory>> callback, String key) {
        owner = ctx;
        type = role;
        this.callback = callback;
        this.key = key;
    }

    /**
     * key is the event id passed through from fetchCategories.
     */
    private void loadRemote() {
        owner.remoteStore.fetchCategories(key, type, new CategoryLoadCallback(this));
    }

    @Override
    public void onSuccess(List<PeopleCategory> result) {
        // Cached before delivery, so getCategory already sees these entries when the caller is
        // notified.
        owner.cacheCategories(type, new ArrayList<PeopleCategory>(result));
        deliver(new ArrayList<PeopleCategory>(result), callback);
        // The remote fetch follows the local delivery, so a possibly outdated local list is shown
        // first and the remote answer comes after it.
        loadRemote();
    }

    @Override
    public void onComplete() {
        // An empty local result tells the caller nothing here; only the remote step answers.
        loadRemote();
    }

    /**
     * Skips a null callback, and sends onComplete for a null or empty list, so [] becomes
     * onComplete and not onSuccess with nothing in it.
     */
    final void deliver(List<PeopleCategory> events, PeopleRepository2.DataCallback<List<PeopleCategory>> callback) {
        if (null == callback) return;
        if (null != events && !events.isEmpty()) {
            callback.onSuccess(events);
        } else {
            callback.onComplete();
        }
    }

    @Override
    public void onError(Exception ex) {
        // The local error is dropped, and the caller only sees errors raised by the remote step.
        loadRemote();
    }
}
