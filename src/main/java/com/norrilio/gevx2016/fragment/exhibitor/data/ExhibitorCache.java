/*
 * Fetches the current event's exhibitor groups from the API. On success it stores both the groups
 * and a flat list of companies, with duplicates removed, in preferences, then notifies the
 * callback. Every failure, including an unsuccessful HTTP response, leaves the stored data
 * untouched and reaches the callback through one path.
 */
package com.norrilio.gevx2016.fragment.exhibitor.data;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.fragment.exhibitor.model.ExhibitorsContent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.CompanyGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the event's exhibitor groups and stores them for the listing and pager, with every
 * company once for the search. A stored copy is kept on failure.
 */
public class ExhibitorCache {

    private final ApiService api;
    private final PrefsWrapper prefs;

    public ExhibitorCache(ApiService api, PrefsWrapper prefs) {
        this.api = api;
        this.prefs = prefs;
    }

    /**
     * Always asks the server; the callback may be null.
     */
    public void load(boolean refresh, final CompanyDataSource.Callback<List<CompanyGroup>> callback) {
        api.getExhibitorGroups(AppInfo.getInstance().getEventId()).enqueue(new retrofit2.Callback<List<CompanyGroup>>() {
            @Override
            public void onResponse(Call<List<CompanyGroup>> call, Response<List<CompanyGroup>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Sent through onFailure, so the callback receives an exception whose cause
                    // carries the status, for example "HTTP 500".
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                List<CompanyGroup> groups = response.body();
                // Keeps the order in which companies are first seen and drops any company equal to
                // one already added: groups [a, b] and [b, c] give a, b, c.
                Set<Company> companies = new LinkedHashSet<>();
                for (CompanyGroup group : groups) {
                    companies.addAll(group.getCompanies());
                }
                // Both stores are written before the callback runs, so a callback that reads
                // preferences sees the new data.
                prefs.setExhibitorsContentList(groups);
                prefs.setExhibitorsContent(new ExhibitorsContent(new ArrayList<>(companies)));
                if (callback != null) callback.onLoaded(groups);
            }

            @Override
            public void onFailure(Call<List<CompanyGroup>> call, Throwable t) {
                if (callback != null) callback.onFailed(new Exception(t));
            }
        });
    }
}
