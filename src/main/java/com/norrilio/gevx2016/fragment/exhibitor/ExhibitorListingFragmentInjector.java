/*
 * Dagger members injector for ExhibitorListingFragment. On each injectMembers call it takes a
 * fresh value from every Provider and writes it into the fragment, including the four @Inject
 * fields. What each provider supplies is set by its type parameter: analyticsProvider gives the
 * JobManager, cacheProvider the AnalyticsTracker, imageLoaderProvider the Otto Bus,
 * settingsProvider AppInfo and sessionProvider ThemeManager. create is a static factory equal to
 * the constructor.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExhibitorListingFragmentInjector implements MembersInjector<ExhibitorListingFragment> {
  private final Provider<ThemeManager> sessionProvider;
  private final Provider<AppInfo> settingsProvider;
  private final Provider<AnalyticsTracker> cacheProvider;
  private final Provider<com.squareup.otto.Bus> imageLoaderProvider;
  private final Provider<com.path.android.jobqueue.JobManager> analyticsProvider;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<CompanyDataSource> dataSourceProvider;

  public ExhibitorListingFragmentInjector(Provider<ThemeManager> sessionProvider, Provider<AppInfo> settingsProvider, Provider<AnalyticsTracker> cacheProvider, Provider<com.squareup.otto.Bus> imageLoaderProvider, Provider<com.path.android.jobqueue.JobManager> analyticsProvider, Provider<BannerManager> bannerProvider, Provider<CompanyDataSource> dataSourceProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.analyticsProvider = analyticsProvider;
    this.bannerProvider = bannerProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<ExhibitorListingFragment> create(Provider<ThemeManager> sessionProvider, Provider<AppInfo> settingsProvider, Provider<AnalyticsTracker> cacheProvider, Provider<com.squareup.otto.Bus> imageLoaderProvider, Provider<com.path.android.jobqueue.JobManager> analyticsProvider, Provider<BannerManager> bannerProvider, Provider<CompanyDataSource> dataSourceProvider) {
    return new ExhibitorListingFragmentInjector(sessionProvider, settingsProvider, cacheProvider, imageLoaderProvider, analyticsProvider, bannerProvider, dataSourceProvider);
  }

  @Override
  public void injectMembers(ExhibitorListingFragment instance) {
    // Fails before any provider is asked, so nothing is created for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The theme is set through the shared helper; every other dependency is assigned directly.
    FragmentInjector.injectTheme(instance, this.sessionProvider);
    instance.appInfo = settingsProvider.get();
    instance.analyticsTracker = cacheProvider.get();
    instance.eventBus = imageLoaderProvider.get();
    // eventTracker receives the JobManager that openCompany uses to queue selection events.
    instance.eventTracker = analyticsProvider.get();
    // cacheProvider is called twice, once for analyticsTracker and once for tracker; whether both
    // fields get the same object depends on that provider's scope.
    instance.tracker = cacheProvider.get();
    instance.bannerManager = bannerProvider.get();
    // dataSource must be set before onViewCreated calls load, and the fragment meets this by
    // injecting itself in onCreate.
    instance.dataSource = dataSourceProvider.get();
  }
}
