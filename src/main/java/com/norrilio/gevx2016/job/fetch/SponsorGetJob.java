/*
 * Background job that fetches an event's sponsor companies and posts them on the bus, wrapped as a
 * SponsorsResponseWrapper marked SUCCESS. A response whose isSuccessful() is false, or an
 * IOException from the call, ends onRun() with an exception. shouldReRunOnThrowable then either
 * schedules a back-off retry or cancels. On cancel the job posts a wrapper holding no company
 * list, so listeners get a reply in either case.
 */
package com.norrilio.gevx2016.job.fetch;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.job.NetworkException;
import com.norrilio.gevx2016.model.CompaniesResponseWrapper;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.SponsorsResponseWrapper;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class SponsorGetJob extends BaseJob {

    transient ApiService apiService;

    transient com.squareup.otto.Bus eventBus;

    private String eventCode;

    public SponsorGetJob(String eventCode) {
        super(buildParams());
        this.eventCode = eventCode;
    }

    private static Params buildParams() {
        // Priority 1 and one group, so sponsor fetches run one at a time. persist() keeps the job
        // queued across restarts; only eventCode survives that, and the transient fields must be
        // injected again.
        Params jobParams = new Params(1);
        jobParams.groupBy("SponsorGetJob");
        jobParams.persist();
        return jobParams;
    }

    @Override
    public void inject(ComponentRegistry registry) {
        super.inject(registry);
        registry.inject(this);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    protected void onCancel() {
        // publish a wrapper without companies
        CompaniesResponseWrapper companiesResponseWrapper = new CompaniesResponseWrapper(null);
        SponsorsResponseWrapper sponsorWrapper = new SponsorsResponseWrapper(companiesResponseWrapper);
        // The sponsor wrapper takes its status from the companies wrapper, which is built with a
        // null list and is given no status in this method.
        sponsorWrapper.setResponseStatus(companiesResponseWrapper.getResponseStatus());
        eventBus.post(sponsorWrapper);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onRun() throws IOException {
        Response<List<Company>> sponsorsResponse = apiService.getSponsorCompanies(eventCode).execute();
        // execute() blocks the job thread. The body is wrapped as returned, so an empty list is
        // also posted as SUCCESS.
        if (sponsorsResponse.isSuccessful()) {
            List<Company> list = sponsorsResponse.body();
            CompaniesResponseWrapper companiesResponseWrapper = new CompaniesResponseWrapper(list);
            companiesResponseWrapper.setResponseStatus(JobStatus.SUCCESS);
            SponsorsResponseWrapper sponsorWrapper1 = new SponsorsResponseWrapper(companiesResponseWrapper);
            eventBus.post(sponsorWrapper1);
        } else {
            // A response whose isSuccessful() is false throws NetworkException built from code() instead of
            // posting a result.
            throw new NetworkException(sponsorsResponse.code());
        }
    }

    @Override
    public void onAdded() {
        //do nothing
    }
}
