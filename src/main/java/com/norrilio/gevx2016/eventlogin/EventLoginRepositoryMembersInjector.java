/*
 * Fills the two injected fields of an EventLoginRepository from Dagger providers. The repository's
 * constructor calls this through ComponentRegistry.inject before it registers on the bus.
 */
package com.norrilio.gevx2016.eventlogin;

import com.squareup.otto.Bus;

import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventLoginRepositoryMembersInjector implements MembersInjector<EventLoginRepository> {

    private final Provider<JobDispatcher> apiProvider;
    private final Provider<Bus> eventBusProvider;

    public EventLoginRepositoryMembersInjector(Provider<JobDispatcher> apiProvider,
                                          Provider<Bus> eventBusProvider) {
        this.apiProvider = apiProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<EventLoginRepository> create(
            Provider<JobDispatcher> apiProvider,
            Provider<Bus> eventBusProvider) {
        return new EventLoginRepositoryMembersInjector(apiProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(EventLoginRepository instance) {
        // A null instance fails immediately with a clear message instead of failing at the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a value from each provider. Whether that value is a new object or a
        // shared one depends on how the provider is bound.
        instance.api = apiProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

}
