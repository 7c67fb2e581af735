/*
 * Retrofit callback for the attendee list request. A successful HTTP response hands its body to
 * onSuccess, and a non-success status becomes onEmpty. A transport failure is wrapped in an
 * Exception and passed to onError. Each branch is skipped when no callback was supplied.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.model.Person;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoadPersonsCallback implements Callback<List<Person>> {

    final RemoteLeadsRepository repository;
    final LeadsDataSource.LoadCallback callback;

    LoadPersonsCallback(RemoteLeadsRepository repository, LeadsDataSource.LoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<List<Person>> call, Response<List<Person>> response) {
        if (response.isSuccessful()) {
            if (!ValidationUtils.isNull(callback)) {
                // Retrofit's body() can be null for a successful response that has no body, and it
                // is passed on as is.
                callback.onSuccess(response.body());
            }
        } else {
            if (!ValidationUtils.isNull(callback)) {
                callback.onEmpty();
            }
        }
    }

    @Override
    public void onFailure(Call<List<Person>> call, Throwable t) {
        if (!ValidationUtils.isNull(callback)) {
            callback.onError(new Exception(t));
        }
    }

}
