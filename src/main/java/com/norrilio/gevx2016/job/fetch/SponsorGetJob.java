package com.norrilio.gevx2016.job.fetch;

import c.f.a.a.i_2;
import c.f.a.a.k_2;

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

import k.y;

/**
 * Fetches the sponsor companies for eventCode and posts them wrapped in a SponsorsResponseWrapper.
 */
public class SponsorGetJob extends BaseJob {

    transient ApiService apiService;

    transient c.g.a.d_2 eventBus;

    private String eventCode;

    public SponsorGetJob(String eventCode) {
        super(buildParams());
        this.eventCode = eventCode;
    }

    private static i_2 buildParams() {
        i_2 jobParams = new i_2(1);
        jobParams.a("SponsorGetJob");
        jobParams.g();
        return jobParams;
    }

    @Override
    public void inject(ComponentRegistry registry) {
        super.inject(registry);
        registry.inject(this);
    }

    @Override
    protected int d() {
        return 1;
    }

    @Override
    protected void i() {
        // publish a wrapper without companies
        CompaniesResponseWrapper companiesResponseWrapper = new CompaniesResponseWrapper(null);
        SponsorsResponseWrapper sponsorWrapper = new SponsorsResponseWrapper(companiesResponseWrapper);
        sponsorWrapper.setResponseStatus(companiesResponseWrapper.getResponseStatus());
        eventBus.a(sponsorWrapper);
    }

    @Override
    public k_2 a(Throwable throwable, int runCount, int maxRunCount) {
        if (shouldRetry(throwable)) {
            return k_2.a(runCount, 1000);
        }
        return k_2.b;
    }

    @Override
    public void j() throws IOException {
        y<List<Company>> sponsorsResponse = apiService.getSponsorCompanies(eventCode).execute();
        if (sponsorsResponse.d()) {
            List<Company> list = sponsorsResponse.a();
            CompaniesResponseWrapper companiesResponseWrapper = new CompaniesResponseWrapper(list);
            // On this path the status is set on the inner wrapper only; the outer wrapper is
            // posted without setResponseStatus.
            companiesResponseWrapper.setResponseStatus(JobStatus.SUCCESS);
            SponsorsResponseWrapper sponsorWrapper1 = new SponsorsResponseWrapper(companiesResponseWrapper);
            eventBus.a(sponsorWrapper1);
        } else {
            // A response whose d() is false throws NetworkException built from b() instead of
            // posting a result.
            throw new NetworkException(sponsorsResponse.b());
        }
    }

    @Override
    public void h() {
        //do nothing
    }
}
