package com.norrilio.gevx2016.fragment.sponsor;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;

import c.g.a.d_2;
import d.b_2;
import f.a.a_2;

/**
 * Fills the base fragment members. Provider names do not match what they carry: contextProvider
 * supplies the ThemeManager, cacheProvider the analyticsTracker, and imageLoaderProvider the
 * eventBus.
 */
public final class SponsorFragment_MembersInjector implements b_2<SponsorFragment> {
  private final a_2<ThemeManager> contextProvider;
  private final a_2<AppInfo> preferencesProvider;
  private final a_2<AnalyticsTracker> cacheProvider;
  private final a_2<d_2> imageLoaderProvider;
  private final a_2<BannerManager> bannerProvider;

  public SponsorFragment_MembersInjector(
      a_2<ThemeManager> contextProvider,
      a_2<AppInfo> preferencesProvider,
      a_2<AnalyticsTracker> cacheProvider,
      a_2<d_2> imageLoaderProvider,
      a_2<BannerManager> bannerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.bannerProvider = bannerProvider;
  }

  public static b_2<SponsorFragment> create(
      a_2<ThemeManager> contextProvider,
      a_2<AppInfo> preferencesProvider,
      a_2<AnalyticsTracker> cacheProvider,
      a_2<d_2> imageLoaderProvider,
      a_2<BannerManager> bannerProvider) {
      return new SponsorFragment_MembersInjector(contextProvider, preferencesProvider, cacheProvider, imageLoaderProvider, bannerProvider);
  }

  @Override
  public void injectMembers(SponsorFragment instance) {
    // Rejects null before any provider is read, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Theme manager and banner manager go through shared helpers; the other fields are assigned
    // directly. Each provider's get() is called once per injection.
    FragmentInjector.injectThemeManager(instance, contextProvider);
    instance.appInfo = preferencesProvider.get();
    instance.analyticsTracker = cacheProvider.get();
    instance.eventBus = imageLoaderProvider.get();
    BaseFragmentMembersInjector.injectBannerManager(instance, bannerProvider);
  }
}
