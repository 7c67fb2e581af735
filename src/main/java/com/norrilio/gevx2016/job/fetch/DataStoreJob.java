package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.api.ApiClient;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.network.GevxApi;

/**
 * A SimpleApiJob that also reaches the leads API (through the API client) and the Room database.
 */
public abstract class DataStoreJob extends SimpleApiJob {
    protected transient ApiClient dataStore;

    protected DataStoreJob(String group) {
        super(group);
    }

    @Override
    public void inject(ComponentRegistry registry) {
        registry.inject(this);
    }

    protected GevxApi leadsApi() {
        return dataStore.create(GevxApi.class);
    }

    protected ActigageRoomDatabase database() {
        return ActigageRoomDatabase.getInstance(getApplicationContext());
    }
}
