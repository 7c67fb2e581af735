/*
 * Dagger MembersInjector that sets the dispatcher and bus fields of an EventMapsCache.
 * EventMapsCache registers on that bus straight after injection, so both fields must be set here.
 */
package com.norrilio.gevx2016.maps.cache;

import com.squareup.otto.Bus;

import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventMapsCacheInjector implements MembersInjector<EventMapsCache> {

    private final Provider<JobDispatcher> apiProvider;
    private final Provider<Bus> analyticsProvider;

    public EventMapsCacheInjector(Provider<JobDispatcher> apiProvider, Provider<Bus> analyticsProvider) {
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * The factory only wraps the two providers; nothing is resolved until injectMembers.
     */
    public static MembersInjector<EventMapsCache> create(Provider<JobDispatcher> provider, Provider<Bus> provider1) {
        return new EventMapsCacheInjector(provider, provider1);
    }

    @Override
    public void injectMembers(EventMapsCache eventMapsCache) {
        // Null input throws before either provider is asked for a value.
        if (eventMapsCache == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            eventMapsCache.mapsApi = apiProvider.get();
            eventMapsCache.bus = analyticsProvider.get();
            return;
        }
    }
}
