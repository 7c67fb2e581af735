/*
 * Dagger members injector for SimpleApiJob that fills its apiService and eventBus fields from two
 * providers on each injectMembers call; create just wraps the constructor.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.api.service.ApiService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SimpleMembersInjectorFactory implements MembersInjector<SimpleApiJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  public SimpleMembersInjectorFactory(Provider<ApiService> apiServiceProvider, Provider<com.squareup.otto.Bus> eventBusProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SimpleApiJob> create(Provider<ApiService> apiServiceProvider, Provider<com.squareup.otto.Bus> eventBusProvider) {
    return new SimpleMembersInjectorFactory(apiServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SimpleApiJob instance) {
    // A null job is rejected before either provider is asked. Otherwise each call gets fresh
    // values from both providers, so sharing depends on their bindings.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
