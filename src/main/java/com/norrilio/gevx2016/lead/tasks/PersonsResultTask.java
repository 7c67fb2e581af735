/*
 * Delivers the cached attendee list on the main thread: a non-empty list goes to onSuccess, an
 * empty one to onEmpty. It does not check the callback itself, because notifyPersons filters out
 * null callbacks first.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;

import java.util.List;

class PersonsResultTask implements Runnable {
    final LeadsRepository repository;
    final List persons;
    final LeadsDataSource.LoadCallback callback;

    PersonsResultTask(LeadsRepository repository, List persons, LeadsDataSource.LoadCallback callback) {
        this.repository = repository;
        this.persons = persons;
        this.callback = callback;
    }

    public void run() {
        if (!ValidationUtils.isEmptyCollection(persons)) {
            callback.onSuccess(persons);
        } else {
            callback.onEmpty();
        }
    }
}
