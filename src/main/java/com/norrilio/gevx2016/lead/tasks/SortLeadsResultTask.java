/*
 * Delivers locally loaded leads on the main thread: an empty collection becomes onEmpty. Otherwise
 * the list is sorted in place by its natural order, which changes the caller's list, then passed
 * to onSuccess.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;

import java.util.Collections;
import java.util.List;

class SortLeadsResultTask implements Runnable {
    final LeadsRepository repository;
    final List leads;
    final LeadsDataSource.ResultCallback callback;

    SortLeadsResultTask(LeadsRepository repository, List leads, LeadsDataSource.ResultCallback callback) {
        this.repository = repository;
        this.leads = leads;
        this.callback = callback;
    }

    public void run() {
        if (ValidationUtils.isEmptyCollection(leads)) {
            callback.onEmpty();
        } else {
            Collections.sort(leads);
            callback.onSuccess(leads);
        }
    }
}
