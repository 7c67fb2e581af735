/*
 * Dagger members injector for LeadsAppInitializationJob: it holds six providers, one per injected
 * field of the job. injectMembers asks each provider for a value and assigns it to the job's
 * package-private field of the same name, and create only forwards the six providers to the
 * constructor in the same order. Each call draws fresh values from the providers, so whether two
 * jobs share an instance, such as the Context, depends on how each provider is bound.
 */
package com.norrilio.gevx2016.job.fetch;

import android.content.Context;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LeadsAppInitializationJobMembersInjectorFactory implements MembersInjector<LeadsAppInitializationJob> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CredentialsStore> credentialsStoreProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<PrefsWrapper> prefsWrapperProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<Context> contextProvider;

  public LeadsAppInitializationJobMembersInjectorFactory(Provider<ApiService> apiServiceProvider, Provider<CredentialsStore> credentialsStoreProvider, Provider<com.squareup.otto.Bus> eventBusProvider, Provider<PrefsWrapper> prefsWrapperProvider, Provider<ThemeManager> themeManagerProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.credentialsStoreProvider = credentialsStoreProvider;
    this.eventBusProvider = eventBusProvider;
    this.prefsWrapperProvider = prefsWrapperProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LeadsAppInitializationJob> create(Provider<ApiService> apiServiceProvider, Provider<CredentialsStore> credentialsStoreProvider, Provider<com.squareup.otto.Bus> eventBusProvider, Provider<PrefsWrapper> prefsWrapperProvider, Provider<ThemeManager> themeManagerProvider, Provider<Context> contextProvider) {
    return new LeadsAppInitializationJobMembersInjectorFactory(apiServiceProvider, credentialsStoreProvider, eventBusProvider, prefsWrapperProvider, themeManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(LeadsAppInitializationJob instance) {
    // A null job fails with a NullPointerException before any provider is asked. The assignments
    // run in a fixed order, so a provider that throws leaves the fields after it unset. A field
    // added to the job needs its own provider and assignment here, or it stays null when onRun()
    // uses it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.credentialsStore = credentialsStoreProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.prefsWrapper = prefsWrapperProvider.get();
    instance.themeManager = themeManagerProvider.get();
    instance.context = contextProvider.get();
  }
}
