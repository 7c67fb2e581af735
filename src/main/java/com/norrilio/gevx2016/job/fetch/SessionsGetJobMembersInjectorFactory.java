/*
 * Dagger members injector that supplies SessionsGetJob with its API service, event bus,
 * session-list executor, job dispatcher, people repository and sponsor, exhibitor and maps caches.
 * Each of these comes from the provider of matching name.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorCache;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorCache;
import com.norrilio.gevx2016.maps.cache.MapsCache;
import com.norrilio.gevx2016.people.PeopleRepository2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets all eight injectable fields of SessionsGetJob, asking each provider once per injectMembers
 * call. create passes its arguments to the constructor in the same order. A new injectable field
 * on the job needs a provider and an assignment here, or it stays null when onRun() uses it.
 */
public final class SessionsGetJobMembersInjectorFactory implements MembersInjector<SessionsGetJob> {
  /**
   * Each provider is fixed at construction and never replaced, so every job injected through one
   * factory instance draws from the same bindings; whether jobs receive the same objects depends
   * on each provider's scope.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<SessionListContract.Executor> sessionListContractProvider;

  private final Provider<JobDispatcher> jobDispatcherProvider;

  private final Provider<PeopleRepository2> peopleRepositoryProvider;

  private final Provider<SponsorCache> sponsorCacheProvider;

  private final Provider<ExhibitorCache> exhibitorCacheProvider;

  private final Provider<MapsCache> mapsCacheProvider;

  /**
   * Each argument is stored in the field with the matching name. Nothing is checked for null here,
   * so a null provider only fails later, when injectMembers calls get() on it.
   */
  public SessionsGetJobMembersInjectorFactory(Provider<ApiService> apiServiceProvider, Provider<com.squareup.otto.Bus> eventBusProvider, Provider<SessionListContract.Executor> sessionListContractProvider, Provider<JobDispatcher> jobDispatcherProvider, Provider<PeopleRepository2> peopleRepositoryProvider, Provider<SponsorCache> sponsorCacheProvider, Provider<ExhibitorCache> exhibitorCacheProvider, Provider<MapsCache> mapsCacheProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionListContractProvider = sessionListContractProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.peopleRepositoryProvider = peopleRepositoryProvider;
    this.sponsorCacheProvider = sponsorCacheProvider;
    this.exhibitorCacheProvider = exhibitorCacheProvider;
    this.mapsCacheProvider = mapsCacheProvider;
  }

  /**
   * A static convenience that builds a new injector on each call and holds no state of its own.
   */
  public static MembersInjector<SessionsGetJob> create(Provider<ApiService> apiServiceProvider, Provider<com.squareup.otto.Bus> eventBusProvider, Provider<SessionListContract.Executor> sessionListContractProvider, Provider<JobDispatcher> jobDispatcherProvider, Provider<PeopleRepository2> peopleRepositoryProvider, Provider<SponsorCache> sponsorCacheProvider, Provider<ExhibitorCache> exhibitorCacheProvider, Provider<MapsCache> mapsCacheProvider) {
    return new SessionsGetJobMembersInjectorFactory(apiServiceProvider, eventBusProvider, sessionListContractProvider, jobDispatcherProvider, peopleRepositoryProvider, sponsorCacheProvider, exhibitorCacheProvider, mapsCacheProvider);
  }

  @Override
  public void injectMembers(SessionsGetJob instance) {
    // A null job fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, injection ends at that assignment and the job's later fields stay
    // null. onRun() uses every one of these fields in its final reload calls.
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.sessionListContract = sessionListContractProvider.get();
    instance.jobDispatcher = jobDispatcherProvider.get();
    instance.peopleRepository = peopleRepositoryProvider.get();
    instance.sponsorCache = sponsorCacheProvider.get();
    instance.exhibitorCache = exhibitorCacheProvider.get();
    instance.mapsCache = mapsCacheProvider.get();
  }
}
