/*
 * Dagger members injector for ExhibitorContainerFragment. It keeps one Provider per dependency
 * and, on each injectMembers call, takes a fresh value from each one. It writes those values into
 * the fragment's fields, either directly or through shared static helpers. What each provider
 * supplies is set by its type parameter: sessionProvider gives ThemeManager, settingsProvider
 * AppInfo, cacheProvider AnalyticsTracker, imageLoaderProvider the Otto Bus and bannerProvider
 * BannerManager. create is a static factory equal to calling the constructor.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExhibitorContainerFragmentInjector implements MembersInjector<ExhibitorContainerFragment> {
  private final Provider<ThemeManager> sessionProvider;
  private final Provider<AppInfo> settingsProvider;
  private final Provider<AnalyticsTracker> cacheProvider;
  private final Provider<com.squareup.otto.Bus> imageLoaderProvider;
  private final Provider<BannerManager> bannerProvider;

  public ExhibitorContainerFragmentInjector(Provider<ThemeManager> sessionProvider, Provider<AppInfo> settingsProvider, Provider<AnalyticsTracker> cacheProvider, Provider<com.squareup.otto.Bus> imageLoaderProvider, Provider<BannerManager> bannerProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.bannerProvider = bannerProvider;
  }

  public static MembersInjector<ExhibitorContainerFragment> create(Provider<ThemeManager> sessionProvider, Provider<AppInfo> settingsProvider, Provider<AnalyticsTracker> cacheProvider, Provider<com.squareup.otto.Bus> imageLoaderProvider, Provider<BannerManager> bannerProvider) {
    return new ExhibitorContainerFragmentInjector(sessionProvider, settingsProvider, cacheProvider, imageLoaderProvider, bannerProvider);
  }

  @Override
  public void injectMembers(ExhibitorContainerFragment instance) {
    // Fails before any provider is asked, so a null target never causes a provider to create an
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Theme and banner go through shared helper injectors; the three fields in between are
    // assigned directly from their providers.
    FragmentInjector.injectTheme(instance, this.sessionProvider);
    instance.appInfo = settingsProvider.get();
    instance.analyticsTracker = cacheProvider.get();
    instance.eventBus = imageLoaderProvider.get();
    BaseFragmentMembersInjector.injectBannerController(instance, bannerProvider);
  }
}
