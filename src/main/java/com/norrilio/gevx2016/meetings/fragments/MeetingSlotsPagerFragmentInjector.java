/*
 * Dagger members injector that fills MeetingSlotsPagerFragment's fields from four providers: the
 * theme manager through FragmentInjector, then app info, the analytics tracker and the Otto bus.
 * One bus provider feeds both the inherited bus field and the fragment's own eventBus, which
 * onSlotSelected posts to.
 */
package com.norrilio.gevx2016.meetings.fragments;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MeetingSlotsPagerFragmentInjector implements MembersInjector<MeetingSlotsPagerFragment> {
  private final Provider<ThemeManager> themeManagerProvider;
  private final Provider<AppInfo> appInfoProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  public MeetingSlotsPagerFragmentInjector(Provider<ThemeManager> themeManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<com.squareup.otto.Bus> eventBusProvider) {
    this.themeManagerProvider = themeManagerProvider;
    this.appInfoProvider = appInfoProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MeetingSlotsPagerFragment> create(Provider<ThemeManager> themeManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<com.squareup.otto.Bus> eventBusProvider) {
    return new MeetingSlotsPagerFragmentInjector(themeManagerProvider, appInfoProvider, analyticsTrackerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MeetingSlotsPagerFragment instance) {
    // A null instance fails immediately with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The theme manager goes through FragmentInjector.injectThemeManager instead of a direct
      // field assignment.
      FragmentInjector.injectThemeManager(instance, themeManagerProvider);
      instance.appInfo = appInfoProvider.get();
      instance.analyticsTracker = analyticsTrackerProvider.get();
      instance.bus = eventBusProvider.get();
      // This calls get() a second time, so whether bus and eventBus hold the same instance depends
      // on how the provider is scoped.
      instance.eventBus = eventBusProvider.get();
    }
  }
}
