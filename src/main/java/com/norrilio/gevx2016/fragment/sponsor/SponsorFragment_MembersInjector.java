/*
 * Injects dependencies into SponsorFragment as a Dagger MembersInjector. It holds five providers,
 * given through the constructor or create(). Each injectMembers call reads them in a fixed order:
 * the theme manager and banner manager go through static helper injectors, and the app info,
 * analytics tracker and event bus are assigned straight to the fragment's fields.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SponsorFragment_MembersInjector implements MembersInjector<SponsorFragment> {
  /**
   * Despite the field names, these providers supply, in order, ThemeManager, AppInfo,
   * AnalyticsTracker, Bus and BannerManager.
   */
  private final Provider<ThemeManager> contextProvider;
  private final Provider<AppInfo> preferencesProvider;
  private final Provider<AnalyticsTracker> cacheProvider;
  private final Provider<Bus> imageLoaderProvider;
  private final Provider<BannerManager> bannerProvider;

  public SponsorFragment_MembersInjector(
      Provider<ThemeManager> contextProvider,
      Provider<AppInfo> preferencesProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<Bus> imageLoaderProvider,
      Provider<BannerManager> bannerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.bannerProvider = bannerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor.
   */
  public static MembersInjector<SponsorFragment> create(
      Provider<ThemeManager> contextProvider,
      Provider<AppInfo> preferencesProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<Bus> imageLoaderProvider,
      Provider<BannerManager> bannerProvider) {
      return new SponsorFragment_MembersInjector(contextProvider, preferencesProvider, cacheProvider, imageLoaderProvider, bannerProvider);
  }

  @Override
  public void injectMembers(SponsorFragment instance) {
    // A null target fails at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Theme and banner injection go through shared helpers, while the other three fields are
    // assigned directly and so must be visible from this package.
    FragmentInjector.injectThemeManager(instance, contextProvider);
    // get() is called on every injection; whether the same instance comes back depends on the
    // provider's scope.
    instance.appInfo = preferencesProvider.get();
    instance.analyticsTracker = cacheProvider.get();
    instance.eventBus = imageLoaderProvider.get();
    BaseFragmentMembersInjector.injectBannerController(instance, bannerProvider);
  }
}
