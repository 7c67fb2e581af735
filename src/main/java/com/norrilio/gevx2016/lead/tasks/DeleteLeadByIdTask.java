/*
 * Background task that deletes one stored lead by its id through the leads DAO, then has the
 * repository post the done callback, which is skipped when the callback is null.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

class DeleteLeadByIdTask implements Runnable {
    final LeadsRepository repository;
    final Leads lead;
    final LeadsDataSource.DoneCallback callback;

    DeleteLeadByIdTask(LeadsRepository repository, Leads lead, LeadsDataSource.DoneCallback callback) {
        this.repository = repository;
        this.lead = lead;
        this.callback = callback;
    }

    public void run() {
        String id = lead.getId();
        repository.database.leadsDao().deleteLeadById(id);
        repository.notifyUpdated(callback);
    }
}
