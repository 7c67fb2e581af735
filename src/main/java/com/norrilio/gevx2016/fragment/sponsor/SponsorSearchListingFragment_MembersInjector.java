/*
 * Injects dependencies into SponsorSearchListingFragment as a Dagger MembersInjector. It keeps six
 * providers, the five used for the base fragment fields plus a PrefsWrapper provider.
 * injectMembers fills the theme manager, app info, analytics tracker, event bus and banner
 * controller in that order, then the prefs wrapper, and last assigns the banner manager field. It
 * throws on a null target.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SponsorSearchListingFragment_MembersInjector implements MembersInjector<SponsorSearchListingFragment> {
  /**
   * The provider types are ThemeManager, AppInfo, AnalyticsTracker, Bus, BannerManager and
   * PrefsWrapper, whatever the field names suggest.
   */
  private final Provider<ThemeManager> configProvider;
  private final Provider<AppInfo> preferencesProvider;
  private final Provider<AnalyticsTracker> cacheProvider;
  private final Provider<Bus> imageLoaderProvider;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<PrefsWrapper> sponsorProvider;

  public SponsorSearchListingFragment_MembersInjector(
      Provider<ThemeManager> configProvider,
      Provider<AppInfo> preferencesProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<Bus> imageLoaderProvider,
      Provider<BannerManager> bannerProvider,
      Provider<PrefsWrapper> sponsorProvider) {
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.bannerProvider = bannerProvider;
    this.sponsorProvider = sponsorProvider;
  }

  /**
   * Static factory with the same six parameters in the same order as the constructor.
   */
  public static MembersInjector<SponsorSearchListingFragment> create(
      Provider<ThemeManager> configProvider,
      Provider<AppInfo> preferencesProvider,
      Provider<AnalyticsTracker> cacheProvider,
      Provider<Bus> imageLoaderProvider,
      Provider<BannerManager> bannerProvider,
      Provider<PrefsWrapper> sponsorProvider) {
      return new SponsorSearchListingFragment_MembersInjector(configProvider, preferencesProvider, cacheProvider, imageLoaderProvider, bannerProvider, sponsorProvider);
  }

  @Override
  public void injectMembers(SponsorSearchListingFragment instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentInjector.injectThemeManager(instance, configProvider);
    instance.appInfo = preferencesProvider.get();
    instance.analyticsTracker = cacheProvider.get();
    instance.eventBus = imageLoaderProvider.get();
    // bannerProvider is read here through the helper and read again below into bannerManager, so
    // two get() calls happen per injection.
    BaseFragmentMembersInjector.injectBannerController(instance, bannerProvider);
    // The PrefsWrapper comes from the provider named sponsorProvider.
    instance.prefsWrapper = sponsorProvider.get();
    // Whether this is the same BannerManager the helper received depends on the provider's
    // scoping.
    instance.bannerManager = bannerProvider.get();
  }
}
