/*
 * Dagger members injector for AddLeadFragment: it holds one Provider per dependency and, in
 * injectMembers, writes each provided value into the matching fragment field. The theme manager
 * goes through FragmentInjector.injectThemeManager, which receives the provider itself rather than
 * a value, while the other five fields are assigned directly. create is the factory entry point
 * and only forwards to the constructor.
 */
package com.norrilio.gevx2016.leads.fragments;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.util.ResourceProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddLeadFragmentInjector implements MembersInjector<AddLeadFragment> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until injectMembers runs.
   */
  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<LeadsDataSource> leadsDataSourceProvider;

  public AddLeadFragmentInjector(Provider<ThemeManager> themeManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<com.squareup.otto.Bus> eventBusProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<LeadsDataSource> leadsDataSourceProvider) {  
    this.themeManagerProvider = themeManagerProvider;
    this.appInfoProvider = appInfoProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.eventBusProvider = eventBusProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.leadsDataSourceProvider = leadsDataSourceProvider;
  }

  public static MembersInjector<AddLeadFragment> create(Provider<ThemeManager> themeManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<com.squareup.otto.Bus> eventBusProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<LeadsDataSource> leadsDataSourceProvider) {  
      return new AddLeadFragmentInjector(themeManagerProvider, appInfoProvider, analyticsTrackerProvider, eventBusProvider, resourceProviderProvider, leadsDataSourceProvider);
  }

  @Override
  public void injectMembers(AddLeadFragment instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectThemeManager(instance, themeManagerProvider);
    // Each get() runs on every injection, so whether the fragment receives a shared object or a
    // new one depends on how each provider is bound.
    instance.appInfo = appInfoProvider.get();
    instance.analyticsTracker = analyticsTrackerProvider.get();
    instance.eventBus = eventBusProvider.get();
    // The ResourceProvider is stored in the field named ticketPresenter.
    instance.ticketPresenter = resourceProviderProvider.get();
    instance.leadsService = leadsDataSourceProvider.get();
  }
}
