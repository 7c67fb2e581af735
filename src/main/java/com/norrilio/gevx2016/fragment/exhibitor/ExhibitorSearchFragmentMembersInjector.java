/*
 * Dagger members injector that fills the dependency fields of an ExhibitorSearchListingFragment
 * from six providers. create only wraps the constructor, and injectMembers resolves the providers
 * when it is called, so each call gets whatever the providers hand out at that time. The theme
 * provider and the banner provider are handed on as providers to FragmentInjector and
 * BaseFragmentMembersInjector, while the other four are resolved straight into fragment fields.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExhibitorSearchFragmentMembersInjector implements MembersInjector<ExhibitorSearchListingFragment> {
  private final Provider<ThemeManager> appState;
  private final Provider<AppInfo> dataSource;
  private final Provider<AnalyticsTracker> preferences;
  private final Provider<Bus> eventBus;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<PrefsWrapper> resourceSet;

  public ExhibitorSearchFragmentMembersInjector(
      Provider<ThemeManager> appState,
      Provider<AppInfo> dataSource,
      Provider<AnalyticsTracker> preferences,
      Provider<Bus> eventBus,
      Provider<BannerManager> bannerProvider,
      Provider<PrefsWrapper> resourceSet) {
    this.appState = appState;
    this.dataSource = dataSource;
    this.preferences = preferences;
    this.eventBus = eventBus;
    this.bannerProvider = bannerProvider;
    this.resourceSet = resourceSet;
  }

  /**
   * The argument order must match the constructor. All six provided types differ, so a swapped
   * argument fails to compile.
   */
  public static MembersInjector<ExhibitorSearchListingFragment> create(
      Provider<ThemeManager> appState,
      Provider<AppInfo> dataSource,
      Provider<AnalyticsTracker> preferences,
      Provider<Bus> eventBus,
      Provider<BannerManager> bannerProvider,
      Provider<PrefsWrapper> resourceSet) {
    return new ExhibitorSearchFragmentMembersInjector(
        appState, dataSource, preferences, eventBus, bannerProvider, resourceSet);
  }

  @Override
  public void injectMembers(ExhibitorSearchListingFragment instance) {
    // Rejecting null first means that no provider is resolved and no field is written for a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared helper receives the provider itself, not a resolved ThemeManager, and runs before
    // any fragment field is assigned here.
    FragmentInjector.inject(instance, appState);
    instance.appInfo = dataSource.get();
    instance.analyticsTracker = preferences.get();
    instance.eventBus = eventBus.get();
    // bannerProvider is used twice: it is handed to the banner-controller helper and then resolved
    // again for bannerManager. Whether both end up with the same instance depends on how that
    // provider is scoped.
    BaseFragmentMembersInjector.injectBannerController(instance, bannerProvider);
    instance.repository = resourceSet.get();
    instance.bannerManager = bannerProvider.get();
  }
}
