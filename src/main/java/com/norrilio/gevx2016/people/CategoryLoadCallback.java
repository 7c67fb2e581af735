/*
 * Handles the remote answer for a category fetch started by CategoryFetchCallback: the categories
 * are merged into the memory cache, saved to local storage and then delivered through the owner's
 * deliver.
 */
package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.model.PeopleCategory;

import java.util.ArrayList;
import java.util.List;

// Load from the source
class CategoryLoadCallback implements PeopleRepository2.DataCallback<List<PeopleCategory>> {

    final CategoryFetchCallback owner;

    CategoryLoadCallback(CategoryFetchCallback callback) {
        owner = callback;
    }

    @Override
    public void onSuccess(List<PeopleCategory> result) {
        // Both memory and storage are updated before delivery, so a later fetchCategories finds
        // these categories locally.
        owner.owner.cacheCategories(owner.type, new ArrayList<PeopleCategory>(result));
        owner.owner.storeCategories(owner.type, new ArrayList<PeopleCategory>(result));
        owner.deliver(new ArrayList<PeopleCategory>(result), owner.callback);
    }

    /**
     * An empty remote result changes nothing and sends nothing to the caller.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Exception ex) {
        // The menu sync fetches categories without a callback.
        if (null != owner.callback) {
            owner.callback.onError(ex);
        }
    }
}
