/*
 * Maps the outcome of a remote lead deletion onto DeleteCallback: a successful response means
 * onSuccess and any error means onFailure. Both are skipped for a null callback, and the response
 * body is never read. SyncDeleteCallback is the receiver that then updates the local store.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.remote.ApiCallback;

import okhttp3.ResponseBody;
import retrofit2.Response;

class RemoteDeleteCallback implements ApiCallback<ResponseBody> {

    final RemoteLeadsRepository repository;
    final LeadsDataSource.DeleteCallback callback;

    RemoteDeleteCallback(RemoteLeadsRepository repository, LeadsDataSource.DeleteCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBody response) {
        if (!ValidationUtils.isNull(callback)) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(Response<ResponseBody> response, String error) {
        if (!ValidationUtils.isNull(callback)) {
            callback.onFailure();
        }
    }

}
