/*
 * Reads the cached attendee list from preferences on the disk-IO executor. It hands the list to
 * notifyPersons, which posts it to the main thread or drops it when there is no callback.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.model.Person;

import java.util.List;

class LoadPersonsTask implements Runnable {
    final LeadsRepository repository;
    final LeadsDataSource.LoadCallback callback;

    LoadPersonsTask(LeadsRepository repository, LeadsDataSource.LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    public void run() {
        List<Person> attendees = repository.preferences.getAttendees();
        repository.notifyPersons(attendees, callback);
    }
}
