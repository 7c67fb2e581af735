package com.norrilio.gevx2016.people;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.Person;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Indexes fetched people by id and by each of their category ids. Like PersonCallback, CLEAN
 * results are also written to local storage. No second fetch follows: the repository already
 * picks the same store for CLEAN and DIRTY_CLEAN.
 */
class PeopleFetchCallback implements PeopleRepository2.DataCallback<List<Person>> {

    final PeopleRepository owner;
    final PeopleRepository2.DataCallback<List<Person>> callback;
    final CacheMode mode;
    final PeopleRepository2.PersonRole role;

    PeopleFetchCallback(PeopleRepository ctx, PeopleRepository2.DataCallback<List<Person>> fwd, CacheMode provided, PeopleRepository2.PersonRole role) {
        owner = ctx;
        callback = fwd;
        mode = provided;
        this.role = role;
    }

    @Override
    public void onSuccess(List<Person> people) {
        Map<String, List<Person>> byCategory = new HashMap<>();
        for (Person p : people) {
            owner.peopleById.put(p.id, p);
            if (p.categories == null) continue;
            for (String category : p.categories) {
                if (!byCategory.containsKey(category)) byCategory.put(category, new ArrayList<Person>());
                byCategory.get(category).add(p);
            }
        }
        for (Map.Entry<String, List<Person>> entry : byCategory.entrySet()) {
            owner.storePeopleByKey(role, entry.getKey(), entry.getValue());
        }
        if (CacheMode.CLEAN == mode) {
            owner.storePeople(role, people);
            // The menu's date for this list, so the next load reads local storage until it changes.
            owner.setLastUpdated(MenuManager.getInstance().getLastUpdated(
                    role == PeopleRepository2.PersonRole.SPEAKER ? ResourceType.PEOPLE : ResourceType.ATTENDEES));
        }
        if (null != callback) {
            callback.onSuccess(people);
        }
    }

    @Override
    public void onComplete() {
        if (null != callback) {
            callback.onComplete();
        }
    }

    @Override
    public void onError(Exception ex) {
        if (null != callback) {
            callback.onError(ex);
        }
    }
}
