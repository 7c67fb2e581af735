/*
 * Handles the server's reply to a lead creation. The returned lead is flagged as created at the
 * back end and synced, then passed to onSuccess. Any error becomes onEmpty, which SyncLeadCallback
 * treats as a failed sync.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.remote.ApiCallback;

import java.util.Collections;

import retrofit2.Response;

class RemoteCreateCallback implements ApiCallback<Leads> {
    final RemoteLeadsRepository repository;
    final LeadsDataSource.ItemCallback callback;

    RemoteCreateCallback(RemoteLeadsRepository repository, LeadsDataSource.ItemCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Leads response) {
        repository.markSynced(Collections.singletonList(response));
        callback.onSuccess(response);
    }

    @Override
    public void onError(Response<Leads> response, String error) {
        callback.onEmpty();
    }

}
