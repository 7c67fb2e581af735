/*
 * Dagger members injector that fills the dependency fields of an InjectableFragment from fifteen
 * providers. create, or the constructor, only stores the providers. injectMembers, called with a
 * non-null fragment, first hands the theme provider to FragmentInjector, then resolves each
 * remaining provider in turn and assigns the result to a fragment field. The event bus provider is
 * the only one resolved twice.
 */
package com.norrilio.gevx2016.fragment.injection;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.session.UserSession;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<InjectableFragment> {
  /**
   * Apart from appState, each provider field shares its name with the fragment field it fills,
   * whatever type it provides. For example, analyticsTracker supplies a JobDispatcher and
   * preferences supplies an AnalyticsTracker.
   */
  private final Provider<ThemeManager> appState;
  private final Provider<AppInfo> dataSource;
  private final Provider<AnalyticsTracker> preferences;
  private final Provider<Bus> eventBus;
  private final Provider<JobDispatcher> analyticsTracker;
  private final Provider<DataLoader> eventRepository;
  private final Provider<HelloLoader> listingStore;
  private final Provider<ChannelRepository> configProvider;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<UserSession> searchStore;
  private final Provider<ConnectivityMonitor> exhibitorProvider;
  private final Provider<FilterStore> exhibitorCache;
  private final Provider<MessageStore> exhibitorRepository;
  private final Provider<GevxApi> logger;
  private final Provider<PrefsWrapper> resourceSet;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public FragmentMembersInjector(
      Provider<ThemeManager> appState,
      Provider<AppInfo> dataSource,
      Provider<AnalyticsTracker> preferences,
      Provider<Bus> eventBus,
      Provider<JobDispatcher> analyticsTracker,
      Provider<DataLoader> eventRepository,
      Provider<HelloLoader> listingStore,
      Provider<ChannelRepository> configProvider,
      Provider<BannerManager> bannerProvider,
      Provider<UserSession> searchStore,
      Provider<ConnectivityMonitor> exhibitorProvider,
      Provider<FilterStore> exhibitorCache,
      Provider<MessageStore> exhibitorRepository,
      Provider<GevxApi> logger,
      Provider<PrefsWrapper> resourceSet) {
    this.appState = appState;
    this.dataSource = dataSource;
    this.preferences = preferences;
    this.eventBus = eventBus;
    this.analyticsTracker = analyticsTracker;
    this.eventRepository = eventRepository;
    this.listingStore = listingStore;
    this.configProvider = configProvider;
    this.bannerProvider = bannerProvider;
    this.searchStore = searchStore;
    this.exhibitorProvider = exhibitorProvider;
    this.exhibitorCache = exhibitorCache;
    this.exhibitorRepository = exhibitorRepository;
    this.logger = logger;
    this.resourceSet = resourceSet;
  }

  /**
   * Static factory taking the same parameters, in the same order, as the constructor. The fifteen
   * provided types all differ, so passing arguments out of order fails to compile.
   */
  public static MembersInjector<InjectableFragment> create(
      Provider<ThemeManager> appState,
      Provider<AppInfo> dataSource,
      Provider<AnalyticsTracker> preferences,
      Provider<Bus> eventBus,
      Provider<JobDispatcher> analyticsTracker,
      Provider<DataLoader> eventRepository,
      Provider<HelloLoader> listingStore,
      Provider<ChannelRepository> configProvider,
      Provider<BannerManager> bannerProvider,
      Provider<UserSession> searchStore,
      Provider<ConnectivityMonitor> exhibitorProvider,
      Provider<FilterStore> exhibitorCache,
      Provider<MessageStore> exhibitorRepository,
      Provider<GevxApi> logger,
      Provider<PrefsWrapper> resourceSet) {
    return new FragmentMembersInjector(
        appState, dataSource, preferences, eventBus, analyticsTracker, eventRepository, listingStore, configProvider, bannerProvider, searchStore, exhibitorProvider, exhibitorCache, exhibitorRepository, logger, resourceSet);
  }

  @Override
  public void injectMembers(InjectableFragment instance) {
    // Checked before anything else, so a null target causes no provider to be resolved and no
    // field to be written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appState is the one provider passed on unresolved. FragmentInjector receives it before any
    // field below is assigned.
    FragmentInjector.inject(instance, appState);
    instance.dataSource = dataSource.get();
    instance.preferences = preferences.get();
    // eventBus is resolved twice. An unscoped provider may give the two fields different Bus
    // instances, while a scoped one gives the same instance.
    instance.eventBus = eventBus.get();
    instance.eventBusSecondary = eventBus.get();
    // Every get below runs on each call to injectMembers, so injecting the same fragment again
    // replaces each field with whatever its provider returns at that time.
    instance.analyticsTracker = analyticsTracker.get();
    instance.eventRepository = eventRepository.get();
    instance.listingStore = listingStore.get();
    instance.configProvider = configProvider.get();
    instance.bannerProvider = bannerProvider.get();
    instance.searchStore = searchStore.get();
    instance.exhibitorProvider = exhibitorProvider.get();
    instance.exhibitorCache = exhibitorCache.get();
    instance.exhibitorRepository = exhibitorRepository.get();
    instance.logger = logger.get();
    // resourceSet is resolved last; the order of these assignments only matters if a provider's
    // get depends on state set by an earlier step.
    instance.resourceSet = resourceSet.get();
  }
}
