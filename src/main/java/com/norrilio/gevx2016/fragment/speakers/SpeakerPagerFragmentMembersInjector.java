/*
 * Dagger MembersInjector for SpeakerPagerFragment. Each injectMembers call pulls values from the
 * providers and writes them into the fragment's fields, some directly and some through the helper
 * injectors of its base classes. create is a static factory that takes the same nine providers as
 * the constructor.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.data.helpers.PeopleFilter;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.people.PeopleRepository2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SpeakerPagerFragmentMembersInjector
    implements MembersInjector<SpeakerPagerFragment> {
  private final Provider<ThemeManager> contextProvider;
  private final Provider<AppInfo> imageLoaderProvider;
  private final Provider<AnalyticsTracker> configProvider;
  private final Provider<com.squareup.otto.Bus> bus;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<PeopleRepository2> peopleRepositoryProvider;
  private final Provider<PeopleFilter> personSorterProvider;
  private final Provider<AppConfig> sortingHelperProvider;
  private final Provider<com.path.android.jobqueue.JobManager> eventBusProvider;

  public SpeakerPagerFragmentMembersInjector(
      Provider<ThemeManager> contextProvider,
      Provider<AppInfo> imageLoaderProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<com.squareup.otto.Bus> bus,
      Provider<BannerManager> bannerProvider,
      Provider<PeopleRepository2> peopleRepositoryProvider,
      Provider<PeopleFilter> personSorterProvider,
      Provider<AppConfig> sortingHelperProvider,
      Provider<com.path.android.jobqueue.JobManager> eventBusProvider) {  
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.configProvider = configProvider;
    this.bus = bus;
    this.bannerProvider = bannerProvider;
    this.peopleRepositoryProvider = peopleRepositoryProvider;
    this.personSorterProvider = personSorterProvider;
    this.sortingHelperProvider = sortingHelperProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SpeakerPagerFragment> create(
      Provider<ThemeManager> contextProvider,
      Provider<AppInfo> imageLoaderProvider,
      Provider<AnalyticsTracker> configProvider,
      Provider<com.squareup.otto.Bus> bus,
      Provider<BannerManager> bannerProvider,
      Provider<PeopleRepository2> peopleRepositoryProvider,
      Provider<PeopleFilter> personSorterProvider,
      Provider<AppConfig> sortingHelperProvider,
      Provider<com.path.android.jobqueue.JobManager> eventBusProvider) {  
    return new SpeakerPagerFragmentMembersInjector(
        contextProvider,
        imageLoaderProvider,
        configProvider,
        bus,
        bannerProvider,
        peopleRepositoryProvider,
        personSorterProvider,
        sortingHelperProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(SpeakerPagerFragment instance) {
    // A null fragment fails fast with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Theme and banner fields are set through FragmentInjector and BaseFragmentMembersInjector,
    // which receive the providers themselves rather than values.
    FragmentInjector.injectThemeManager(instance, contextProvider);
    instance.appInfo = imageLoaderProvider.get();
    // configProvider is read twice, here and for commonRepository, so each field gets whatever its
    // own get() call returns.
    instance.analyticsTracker = configProvider.get();
    ((com.norrilio.gevx2016.fragment.BaseFragment) instance).eventBus = bus.get();
    BaseFragmentMembersInjector.injectBannerController(instance, bannerProvider);
    instance.commonRepository = configProvider.get();
    instance.peopleRepository = peopleRepositoryProvider.get();
    instance.personSorter = personSorterProvider.get();
    instance.sortingHelper = sortingHelperProvider.get();
    // The cast above sets BaseFragment's Bus field, while this plain assignment sets the
    // JobManager field that SpeakerPagerFragment declares with the same name; both are needed
    // because one hides the other.
    instance.eventBus = eventBusProvider.get();
  }
}
