/*
 * Delivers a single lead lookup on the main thread: a null lead becomes onEmpty, any other lead
 * goes to onSuccess. notifyLeadResult posts this task only for non-null callbacks.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.Leads;

class LeadResultTask implements Runnable {
    final LeadsRepository repository;
    final Leads lead;
    final LeadsDataSource.ItemCallback callback;

    LeadResultTask(LeadsRepository repository, Leads lead, LeadsDataSource.ItemCallback callback) {
        this.repository = repository;
        this.lead = lead;
        this.callback = callback;
    }

    public void run() {
        if (ValidationUtils.isNull(lead)) {
            callback.onEmpty();
        } else {
            callback.onSuccess(lead);
        }
    }
}
