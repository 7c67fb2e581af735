package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.model.ErrorResponse;
import com.norrilio.gevx2016.model.ErrorResponseWrapper;
import com.norrilio.gevx2016.util.GsonHelper;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A job that makes blocking calls on ApiService and reports on the bus. Up to three runs, with
 * exponential back-off while shouldRetry accepts the failure; onCancel runs after the last one.
 */
public abstract class SimpleApiJob extends BaseJob {
    protected transient ApiService apiService;
    protected transient Bus eventBus;

    protected SimpleApiJob(String group) {
        super(new Params(1).groupBy(group));
    }

    @Override
    public void inject(ComponentRegistry registry) {
        registry.inject(this);
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) : RetryConstraint.CANCEL;
    }

    /**
     * The body of a 2xx reply; any other reply throws NetworkException.
     */
    protected <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new NetworkException(response.code());
        }
        return response.body();
    }

    /**
     * Like execute, but a 4xx reply is posted as an ErrorResponseWrapper with the server's errors
     * and null is returned.
     */
    protected <T> T executeOrReport(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (response.code() >= 400 && response.code() < 500) {
            eventBus.post(new ErrorResponseWrapper(GsonHelper.getInstance().fromJson(response.errorBody().charStream(), ErrorResponse.class)));
            return null;
        }
        if (!response.isSuccessful()) {
            throw new NetworkException(response.code());
        }
        return response.body();
    }

    protected static String eventId() {
        return AppInfo.getInstance().getEventId();
    }

    protected static String userId() {
        return AppInfo.getInstance().getUserId();
    }
}
