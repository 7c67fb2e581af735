/*
 * Injects dependencies into an AddNotesListFragment from six providers given to the constructor or
 * to create. injectMembers rejects a null fragment first. It then fills the theme manager and
 * banner manager through shared helper injectors and assigns the remaining values straight to the
 * fragment's fields. Each provider is asked again on every injectMembers call, so nothing is
 * fetched at construction time.
 */
package com.norrilio.gevx2016.activity.addnotes.listing.fragments;

import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddNotesListFragment_MembersInjector
  implements MembersInjector<AddNotesListFragment>
{
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<ThemeManager> baseProvider;
  private final Provider<AddNotesPresenter> repositoryProvider;
  private final Provider<AppInfo> sessionProvider;
  private final Provider<Bus> trackerProvider;
  
  /**
   * Parameters land in fields with different names: theme goes to baseProvider, app info to
   * sessionProvider, the bus to trackerProvider and the presenter to repositoryProvider.
   */
  public AddNotesListFragment_MembersInjector(Provider<ThemeManager> themeProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Bus> busProvider, Provider<BannerManager> bannerManagerProvider, Provider<AddNotesPresenter> presenterProvider)
  {
    this.baseProvider = themeProvider;
    this.sessionProvider = appInfoProvider;
    this.analyticsProvider = analyticsTrackerProvider;
    this.trackerProvider = busProvider;
    this.bannerProvider = bannerManagerProvider;
    this.repositoryProvider = presenterProvider;
  }
  
  public static MembersInjector<AddNotesListFragment> create(Provider<ThemeManager> themeProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Bus> busProvider, Provider<BannerManager> bannerManagerProvider, Provider<AddNotesPresenter> presenterProvider)
  {
    return new AddNotesListFragment_MembersInjector(themeProvider, appInfoProvider, analyticsTrackerProvider, busProvider, bannerManagerProvider, presenterProvider);
  }
  
  @Override
  public void injectMembers(AddNotesListFragment fragment)
  {
    // A null target fails fast with a NullPointerException before any provider is touched.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Theme and banner injection go through helpers that take the provider itself; the other
    // fields are set directly, in this order.
    FragmentInjector.injectThemeManager(fragment, this.baseProvider);
    fragment.appInfo = this.sessionProvider.get();
    fragment.analyticsTracker = this.analyticsProvider.get();
    fragment.eventBus = this.trackerProvider.get();
    BaseFragmentMembersInjector.injectBannerManager(fragment, this.bannerProvider);
    fragment.addNotesPresenter = this.repositoryProvider.get();
    // bannerManager is also set here directly from bannerProvider, after the helper call that
    // received the same provider.
    fragment.bannerManager = this.bannerProvider.get();
  }
}
