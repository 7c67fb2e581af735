/*
 * Finishes a delete locally after the remote attempt. On success the lead is flagged as deleted at
 * the back end, so DeleteLeadTask drops its row. On failure it is marked for sync, so the row is
 * saved for a later sync.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

class SyncDeleteCallback implements LeadsDataSource.DeleteCallback {

    final SyncLeadsRepository repository;
    final Leads lead;
    final LeadsDataSource.DeleteCallback callback;

    SyncDeleteCallback(SyncLeadsRepository syncLeadsRepository, Leads lead, LeadsDataSource.DeleteCallback callback) {
        this.repository = syncLeadsRepository;
        this.lead = lead;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        lead.setLeadDeletedAtBackEnd(true);
        repository.localRepository.deleteLead(lead, callback);
    }

    @Override
    public void onFailure() {
        repository.markLeadForSync(lead);
        repository.localRepository.deleteLead(lead, callback);
    }
}
