/*
 * Dagger members injector for DataStoreJob: it keeps one provider for each of the job's three
 * injected fields, and each injectMembers call asks every provider for a value and writes it
 * straight into the job. The static create method only forwards its three providers to the
 * constructor, in the same order.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.api.ApiClient;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DataStoreJobMembersInjectorFactory implements MembersInjector<DataStoreJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiClient> dataStoreProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  public DataStoreJobMembersInjectorFactory(Provider<ApiService> apiServiceProvider, Provider<ApiClient> dataStoreProvider, Provider<com.squareup.otto.Bus> eventBusProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DataStoreJob> create(Provider<ApiService> apiServiceProvider, Provider<ApiClient> dataStoreProvider, Provider<com.squareup.otto.Bus> eventBusProvider) {
    return new DataStoreJobMembersInjectorFactory(apiServiceProvider, dataStoreProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DataStoreJob instance) {
    // A null job is rejected with a NullPointerException before any provider's get() runs. Note
    // that the ApiClient provider is the one that fills the field named dataStore.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
