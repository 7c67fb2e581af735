/*
 * Dagger members injector for SyncLeadsJob. It holds one provider for each of the job's five
 * injected fields. On injectMembers it asks each provider for an instance and writes it straight
 * into the job's package-visible fields. create is a static way to build the injector from the
 * same providers. Because SyncLeadsJob keeps these fields transient, injection has to run again on
 * any job instance rebuilt by serialization before that instance can run.
 */
package com.norrilio.gevx2016.leadsync;

import com.squareup.otto.Bus;

import com.norrilio.gevx2016.api.ApiClient;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.util.AppExecutors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncLeadsJob_Factory
        implements MembersInjector<SyncLeadsJob>
{

    private final Provider<GevxApi> leadsApiProvider;

    private final Provider<Bus> eventBusProvider;

    private final Provider<ActigageRoomDatabase> databaseProvider;

    private final Provider<AppExecutors> sessionProvider;

    private final Provider<ApiClient> apiClientProvider;

    public SyncLeadsJob_Factory(
            Provider<GevxApi> leadsApiProvider,
            Provider<Bus> eventBusProvider,
            Provider<ActigageRoomDatabase> databaseProvider,
            Provider<AppExecutors> sessionProvider,
            Provider<ApiClient> apiClientProvider)
    {
        this.leadsApiProvider = leadsApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public void injectMembers(SyncLeadsJob instance)
    {
        // Fails fast with NullPointerException rather than on the first field write.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get call runs at injection time, so whether jobs share instances depends on each
        // provider's scope.
        instance.leadsApi = leadsApiProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.database = databaseProvider.get();
        instance.sessionStore = sessionProvider.get();
        instance.apiClient = apiClientProvider.get();
    }

    public static MembersInjector<SyncLeadsJob> create(
            Provider<GevxApi> leadsApiProvider,
            Provider<Bus> eventBusProvider,
            Provider<ActigageRoomDatabase> databaseProvider,
            Provider<AppExecutors> sessionProvider,
            Provider<ApiClient> apiClientProvider)
    {
        return new SyncLeadsJob_Factory(
                leadsApiProvider,
                eventBusProvider,
                databaseProvider,
                sessionProvider,
                apiClientProvider);
    }
}
