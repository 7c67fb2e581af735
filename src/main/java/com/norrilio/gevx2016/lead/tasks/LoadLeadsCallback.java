/*
 * Translates the server's answer to a leads request into ResultCallback terms. An empty list
 * becomes onEmpty. A non-empty list is first marked as created at the back end and synced, then
 * passed on. Any error becomes onFailure, with the response and message dropped.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.remote.ApiCallback;

import java.util.List;

import retrofit2.Response;

class LoadLeadsCallback implements ApiCallback<List<Leads>> {
    final RemoteLeadsRepository repository;
    final LeadsDataSource.ResultCallback callback;

    LoadLeadsCallback(RemoteLeadsRepository repository, LeadsDataSource.ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Leads> response) {
        if (response.isEmpty()) {
            callback.onEmpty();
        } else {
            repository.markSynced(response);
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(Response<List<Leads>> response, String error) {
        callback.onFailure();
    }
}
