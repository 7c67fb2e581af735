/*
 * Adapts Retrofit's callback for one Company to the data source's DataCallback, so
 * CompanyRepository can enqueue a request and have the result reach its caller. Error statuses and
 * transport failures both end in onError with an Exception.
 */
package com.norrilio.gevx2016.companies;

import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;
import com.norrilio.gevx2016.model.Company;

import retrofit2.Callback;
import retrofit2.Response;

class CompanyCallbackAdapter implements Callback<Company> {

    final CompanyRepository repository;
    final CompanyDataSource.DataCallback callback;

    CompanyCallbackAdapter(CompanyRepository ctx, CompanyDataSource.DataCallback cb) {
        repository = ctx;
        callback = cb;
    }

    /**
     * Hands response.body() to the callback when the status is successful, otherwise reports an error.
     */
    @Override
    public void onResponse(retrofit2.Call<Company> call, Response<Company> response) {
        if (!response.isSuccessful()) {
            // For a 404, for example, the message is "HTTP 404 " followed by the server's reason
            // text, and the body is never read.
            callback.onError(new Exception("HTTP " + response.code() + " " + response.message()));
            return;
        }
        callback.onSuccess(response.body());
    }

    @Override
    public void onFailure(retrofit2.Call<Company> call, Throwable t) {
        // The throwable is kept as the cause.
        callback.onError(new Exception(t));
    }
}
