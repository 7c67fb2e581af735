package com.norrilio.gevx2016.fragment.sponsor;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;

import c.g.a.d_2;
import d.b_2;
import f.a.a_2;

/**
 * Same injection as the base fragment, plus prefsWrapper. Names differ from content:
 * configProvider supplies the ThemeManager, sponsorProvider the PrefsWrapper.
 */
public final class SponsorSearchListingFragment_MembersInjector implements b_2<SponsorSearchListingFragment> {
  private final a_2<ThemeManager> configProvider;
  private final a_2<AppInfo> preferencesProvider;
  private final a_2<AnalyticsTracker> cacheProvider;
  private final a_2<d_2> imageLoaderProvider;
  private final a_2<BannerManager> bannerProvider;
  private final a_2<PrefsWrapper> sponsorProvider;

  public SponsorSearchListingFragment_MembersInjector(
      a_2<ThemeManager> configProvider,
      a_2<AppInfo> preferencesProvider,
      a_2<AnalyticsTracker> cacheProvider,
      a_2<d_2> imageLoaderProvider,
      a_2<BannerManager> bannerProvider,
      a_2<PrefsWrapper> sponsorProvider) {
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.bannerProvider = bannerProvider;
    this.sponsorProvider = sponsorProvider;
  }

  public static b_2<SponsorSearchListingFragment> create(
      a_2<ThemeManager> configProvider,
      a_2<AppInfo> preferencesProvider,
      a_2<AnalyticsTracker> cacheProvider,
      a_2<d_2> imageLoaderProvider,
      a_2<BannerManager> bannerProvider,
      a_2<PrefsWrapper> sponsorProvider) {
      return new SponsorSearchListingFragment_MembersInjector(configProvider, preferencesProvider, cacheProvider, imageLoaderProvider, bannerProvider, sponsorProvider);
  }

  @Override
  public void injectMembers(SponsorSearchListingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectThemeManager(instance, configProvider);
    instance.appInfo = preferencesProvider.get();
    instance.analyticsTracker = cacheProvider.get();
    instance.eventBus = imageLoaderProvider.get();
    BaseFragmentMembersInjector.injectBannerManager(instance, bannerProvider);
    instance.prefsWrapper = sponsorProvider.get();
    // Runs after injectBannerManager and calls bannerProvider.get() a second time.
    instance.bannerManager = bannerProvider.get();
  }
}
