/*
 * Fills an EventTicketFragment's injected fields from eight providers, each of whose get is called
 * once per injection. create builds the injector. injectMembers fills the inherited members first:
 * theme through FragmentInjector, app info, analytics, bus, and banners through
 * BaseFragmentMembersInjector. It then sets the fragment's own job manager, session and config.
 * Provider names do not follow their types: trackerProvider yields AppInfo, settingsProvider
 * yields AnalyticsTracker and baseProvider yields Bus.
 */
package com.norrilio.gevx2016.ticket;

import com.squareup.otto.Bus;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.session.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventTicketFragmentMembersInjector implements MembersInjector<EventTicketFragment> {
  private final Provider<ThemeManager> themeProvider;
  private final Provider<AppInfo> trackerProvider;
  private final Provider<AnalyticsTracker> settingsProvider;
  private final Provider<Bus> baseProvider;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<com.path.android.jobqueue.JobManager> eventBusProvider;
  private final Provider<UserSession> userSessionProvider;
  private final Provider<AppConfig> appConfigProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public EventTicketFragmentMembersInjector(Provider<ThemeManager> themeProvider, Provider<AppInfo> trackerProvider, Provider<AnalyticsTracker> settingsProvider, Provider<Bus> baseProvider, Provider<BannerManager> bannerProvider, Provider<com.path.android.jobqueue.JobManager> eventBusProvider, Provider<UserSession> userSessionProvider, Provider<AppConfig> appConfigProvider) {  
    this.themeProvider = themeProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.baseProvider = baseProvider;
    this.bannerProvider = bannerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userSessionProvider = userSessionProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<EventTicketFragment> create(Provider<ThemeManager> themeProvider, Provider<AppInfo> trackerProvider, Provider<AnalyticsTracker> settingsProvider, Provider<Bus> baseProvider, Provider<BannerManager> bannerProvider, Provider<com.path.android.jobqueue.JobManager> eventBusProvider, Provider<UserSession> userSessionProvider, Provider<AppConfig> appConfigProvider) {  
      return new EventTicketFragmentMembersInjector(themeProvider, trackerProvider, settingsProvider, baseProvider, bannerProvider, eventBusProvider, userSessionProvider, appConfigProvider);
  }

  @Override
  public void injectMembers(EventTicketFragment instance) {
    // A null fragment fails fast with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before the fragment's own, in the same order each time.
    FragmentInjector.inject(instance, themeProvider);
    instance.appInfo = trackerProvider.get();
    instance.analyticsTracker = settingsProvider.get();
    instance.bus = baseProvider.get();
    BaseFragmentMembersInjector.inject(instance, bannerProvider);
    // The fragment's eventBus field receives the JobManager.
    instance.eventBus = eventBusProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.appConfig = appConfigProvider.get();
  }


}
