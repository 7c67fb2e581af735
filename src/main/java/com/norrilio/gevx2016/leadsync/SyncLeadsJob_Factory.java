package com.norrilio.gevx2016.leadsync;

import c.g.a.d_2;

import com.norrilio.gevx2016.api.ApiClient;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.util.AppExecutors;

import d.b_2;

import f.a.a_2;

public final class SyncLeadsJob_Factory
        implements b_2<SyncLeadsJob>
{

    private final a_2<GevxApi> leadsApiProvider;

    private final a_2<d_2> eventBusProvider;

    private final a_2<ActigageRoomDatabase> databaseProvider;

    private final a_2<AppExecutors> sessionProvider;

    private final a_2<ApiClient> apiClientProvider;

    public SyncLeadsJob_Factory(
            a_2<GevxApi> leadsApiProvider,
            a_2<d_2> eventBusProvider,
            a_2<ActigageRoomDatabase> databaseProvider,
            a_2<AppExecutors> sessionProvider,
            a_2<ApiClient> apiClientProvider)
    {
        this.leadsApiProvider = leadsApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.apiClientProvider = apiClientProvider;
    }

    /**
     * Fills all five transient fields of SyncLeadsJob from their providers. Each call asks every
     * provider again.
     */
    @Override
    public void injectMembers(SyncLeadsJob instance)
    {
        // A null instance fails fast with a descriptive NullPointerException instead of failing on
        // the first field write.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.leadsApi = leadsApiProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.database = databaseProvider.get();
        // The AppExecutors provider fills the field named sessionStore.
        instance.sessionStore = sessionProvider.get();
        instance.apiClient = apiClientProvider.get();
    }

    /**
     * Static factory returning the same object the constructor builds. Arguments are in the same
     * order.
     */
    public static b_2<SyncLeadsJob> create(
            a_2<GevxApi> leadsApiProvider,
            a_2<d_2> eventBusProvider,
            a_2<ActigageRoomDatabase> databaseProvider,
            a_2<AppExecutors> sessionProvider,
            a_2<ApiClient> apiClientProvider)
    {
        return new SyncLeadsJob_Factory(
                leadsApiProvider,
                eventBusProvider,
                databaseProvider,
                sessionProvider,
                apiClientProvider);
    }
}
