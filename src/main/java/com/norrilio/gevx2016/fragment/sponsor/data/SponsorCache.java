/*
 * Loads the event's SponsorsContent, preferring the copy stored in PrefsWrapper unless a refresh
 * is asked for. On a network fetch a usable body is stored, a SponsorsListFetchedEvent with
 * SUCCESS is posted on the Otto bus and the callback gets the content. Failures reach only the
 * callback.
 */
package com.norrilio.gevx2016.fragment.sponsor.data;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.events.SponsorsListFetchedEvent;
import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.job.JobStatus;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the event's sponsors with their categories, stores them for the sponsor screens and
 * banner, and announces them with SponsorsListFetchedEvent. A stored copy is kept on failure.
 */
public class SponsorCache {

    private final ApiService api;
    private final PrefsWrapper prefs;
    private final Bus bus;

    public SponsorCache(ApiService api, PrefsWrapper prefs, Bus bus) {
        this.api = api;
        this.prefs = prefs;
        this.bus = bus;
    }

    /**
     * Without refresh a stored copy answers at once; the callback may be null.
     */
    public void load(boolean refresh, final CompanyDataSource.Callback<SponsorsContent> callback) {
        // A stored copy skips the network; prefs is read once to test and again to deliver.
        if (!refresh && prefs.getSponsorsContent() != null) {
            bus.post(new SponsorsListFetchedEvent(JobStatus.SUCCESS));
            if (callback != null) callback.onLoaded(prefs.getSponsorsContent());
            return;
        }
        api.getSponsorsContent(AppInfo.getInstance().getEventId()).enqueue(new retrofit2.Callback<SponsorsContent>() {
            @Override
            public void onResponse(Call<SponsorsContent> call, Response<SponsorsContent> response) {
                // A non-2xx status or a missing body goes down the failure path with the code in
                // the message, for example "HTTP 500".
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                // Stored before the event is posted, so subscribers that read prefs on the event
                // see the new content.
                prefs.setSponsorsContent(response.body());
                bus.post(new SponsorsListFetchedEvent(JobStatus.SUCCESS));
                if (callback != null) callback.onLoaded(response.body());
            }

            @Override
            public void onFailure(Call<SponsorsContent> call, Throwable t) {
                // No event is posted on failure and the stored copy is left as it was. The
                // throwable reaches the callback wrapped in a new Exception.
                if (callback != null) callback.onFailed(new Exception(t));
            }
        });
    }
}
