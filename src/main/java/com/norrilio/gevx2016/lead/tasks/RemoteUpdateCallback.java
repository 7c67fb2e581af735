/*
 * Handles the server's reply to a lead update the same way creation replies are handled. The
 * returned lead is marked created and synced before onSuccess, and any error becomes onEmpty, so
 * SyncLeadCallback falls back to saving locally.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.remote.ApiCallback;

import java.util.Collections;

import retrofit2.Response;

class RemoteUpdateCallback implements ApiCallback<Leads> {
    final RemoteLeadsRepository repository;
    final LeadsDataSource.ItemCallback callback;

    RemoteUpdateCallback(RemoteLeadsRepository repository, LeadsDataSource.ItemCallback callback) {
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
