/*
 * Completes a sync save after the remote call. On success the lead returned by the server is
 * stored locally. On failure the original lead is marked not synced and stored instead. Both paths
 * end in syncLead, which reports the first saved lead.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

import java.util.Collections;

class SyncLeadCallback implements LeadsDataSource.ItemCallback<Leads> {
    final SyncLeadsRepository repository;
    final LeadsDataSource.ItemCallback callback;
    final Leads lead;

    SyncLeadCallback(SyncLeadsRepository SyncLeadsRepo, LeadsDataSource.ItemCallback callback, Leads lead) {
        this.repository = SyncLeadsRepo;
        this.callback = callback;
        this.lead = lead;
    }

    @Override
    public void onSuccess(Leads response) {
        repository.syncLead(response, callback);
    }

    @Override
    public void onEmpty() {
        repository.markNotSynced(Collections.singletonList(lead));
        repository.syncLead(lead, callback);
    }
}
