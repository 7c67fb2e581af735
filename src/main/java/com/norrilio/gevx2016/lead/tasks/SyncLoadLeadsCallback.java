/*
 * Steers a server leads load. A non-empty list is saved locally and then sorted for the caller
 * through SortLeadsCallback. An empty reply calls signalDone and ends in onEmpty. A request
 * failure falls back to leads already stored locally.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

class SyncLoadLeadsCallback implements LeadsDataSource.ResultCallback<List<Leads>> {

    final SyncLeadsRepository repository;
    final LeadsDataSource.ResultCallback callback;

    SyncLoadLeadsCallback(SyncLeadsRepository SyncLeadsRepository, LeadsDataSource.ResultCallback callback) {
        repository = SyncLeadsRepository;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        repository.localRepository.loadLeads(callback);
    }

    @Override
    public void onSuccess(List<Leads> leads) {
        repository.saveLeadList(leads, new SortLeadsCallback(this));
    }

    @Override
    public void onEmpty() {
        repository.signalDone(new DoneForwardCallback(this));
    }

}
