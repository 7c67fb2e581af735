package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

/**
 * Runs on the disk executor. The deleted-at-backend flag, which SyncLeadsRepository sets before
 * this runs, decides whether the row is removed or stored.
 */
class DeleteLeadTask implements Runnable {
    final LeadsRepository repository;
    final Leads lead;
    final LeadsDataSource.DeleteCallback callback;

    DeleteLeadTask(LeadsRepository repository, Leads lead, LeadsDataSource.DeleteCallback callback) {
        this.repository = repository;
        this.lead = lead;
        this.callback = callback;
    }

    public void run() {
        boolean syncedWithRemote = lead.getLeadDeletedAtBackEnd();
        // Already removed on the server: drop it locally, otherwise keep it stored for a later sync
        if (syncedWithRemote) {
            repository.database.leadsDao().deleteLeadById(lead.getId());
        } else {
            repository.database.leadsDao().save(lead);
        }
        // Notifies after either branch.
        repository.notifyDeleted(callback);
    }
}
