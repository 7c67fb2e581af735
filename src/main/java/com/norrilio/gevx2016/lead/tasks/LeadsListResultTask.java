/*
 * Delivers a list of leads on the main thread: an empty collection becomes onEmpty, otherwise the
 * list goes unchanged to onSuccess. notifyLeadsResult drops null callbacks before queuing it.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;

import java.util.List;

class LeadsListResultTask implements Runnable {
    final LeadsRepository repository;
    final List leads;
    final LeadsDataSource.ListCallback callback;

    LeadsListResultTask(LeadsRepository repository, List leads, LeadsDataSource.ListCallback callback) {
        this.repository = repository;
        this.leads = leads;
        this.callback = callback;
    }

    public void run() {
        if (ValidationUtils.isEmptyCollection(leads)) {
            callback.onEmpty();
        } else {
            callback.onSuccess(leads);
        }
    }
}
