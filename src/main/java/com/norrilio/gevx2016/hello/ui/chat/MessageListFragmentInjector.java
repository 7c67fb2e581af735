/*
 * Dagger members injector that fills a MessageListFragment's fields from fourteen providers. The
 * constructor and create take the same parameter order, which differs from the order the fields
 * are declared in. injectMembers calls get() separately for each field at injection time, so each
 * field receives whatever instance its provider's scope yields.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.squareup.otto.Bus;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.store.ChannelManager;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageListFragmentInjector implements MembersInjector<MessageListFragment> {
  private final Provider<ThemeManager> themeProvider;
  /**
   * Field names do not match the types these providers supply. This one yields the
   * AnalyticsTracker, messageRepositoryProvider the UserSession, dataStoreProvider the
   * JobDispatcher, networkStatusProvider the AppExecutors, and channelProvider the FilterStore.
   */
  private final Provider<AnalyticsTracker> sessionProvider;
  private final Provider<Bus> eventBusProvider;
  private final Provider<PeopleRepository2> peopleProvider;
  private final Provider<UserSession> messageRepositoryProvider;
  private final Provider<AppInfo> configProvider;
  private final Provider<BannerManager> bannerProvider;
  private final Provider<ChannelRepository> channelServiceProvider;
  private final Provider<HelloLoader> helloLoaderProvider;
  private final Provider<JobDispatcher> dataStoreProvider;
  private final Provider<ConnectivityMonitor> connectivityProvider;
  private final Provider<AppExecutors> networkStatusProvider;
  private final Provider<FilterStore> channelProvider;
  private final Provider<ChannelManager> channelManagerProvider;

  /**
   * configProvider is the second parameter even though its field is declared sixth, so a new
   * dependency must be added at the same position here and in create.
   */
  public MessageListFragmentInjector(
      Provider<ThemeManager> themeProvider,
      Provider<AppInfo> configProvider,
      Provider<AnalyticsTracker> sessionProvider,
      Provider<Bus> eventBusProvider,
      Provider<PeopleRepository2> peopleProvider,
      Provider<ChannelRepository> channelServiceProvider,
      Provider<HelloLoader> helloLoaderProvider,
      Provider<UserSession> messageRepositoryProvider,
      Provider<BannerManager> bannerProvider,
      Provider<JobDispatcher> dataStoreProvider,
      Provider<ConnectivityMonitor> connectivityProvider,
      Provider<AppExecutors> networkStatusProvider,
      Provider<FilterStore> channelProvider,
      Provider<ChannelManager> channelManagerProvider) {
    this.themeProvider = themeProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.peopleProvider = peopleProvider;
    this.channelServiceProvider = channelServiceProvider;
    this.helloLoaderProvider = helloLoaderProvider;
    this.messageRepositoryProvider = messageRepositoryProvider;
    this.bannerProvider = bannerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.connectivityProvider = connectivityProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.channelProvider = channelProvider;
    this.channelManagerProvider = channelManagerProvider;
  }

  public static MembersInjector<MessageListFragment> create(
      Provider<ThemeManager> themeProvider,
      Provider<AppInfo> configProvider,
      Provider<AnalyticsTracker> sessionProvider,
      Provider<Bus> eventBusProvider,
      Provider<PeopleRepository2> peopleProvider,
      Provider<ChannelRepository> channelServiceProvider,
      Provider<HelloLoader> helloLoaderProvider,
      Provider<UserSession> messageRepositoryProvider,
      Provider<BannerManager> bannerProvider,
      Provider<JobDispatcher> dataStoreProvider,
      Provider<ConnectivityMonitor> connectivityProvider,
      Provider<AppExecutors> networkStatusProvider,
      Provider<FilterStore> channelProvider,
      Provider<ChannelManager> channelManagerProvider) {
    // Arguments are passed in constructor order. Every parameter has a distinct Provider type, so
    // an argument in the wrong position fails to compile.
    return new MessageListFragmentInjector(
        themeProvider, configProvider, sessionProvider, eventBusProvider, peopleProvider, channelServiceProvider, helloLoaderProvider, messageRepositoryProvider, bannerProvider, dataStoreProvider, connectivityProvider, networkStatusProvider, channelProvider, channelManagerProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // A null target is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The theme manager is set through FragmentInjector, which is given the provider itself rather
    // than an instance already fetched.
    FragmentInjector.injectThemeManager(instance, themeProvider);
    instance.appInfo = configProvider.get();
    instance.analyticsTracker = sessionProvider.get();
    instance.eventBus = eventBusProvider.get();
    // eventBus and secondaryEventBus come from two separate get() calls on eventBusProvider, so
    // they are the same Bus only if that provider returns a single instance.
    instance.secondaryEventBus = eventBusProvider.get();
    instance.peopleRepository = peopleProvider.get();
    instance.channelRepository = channelServiceProvider.get();
    instance.helloLoader = helloLoaderProvider.get();
    instance.userSession = messageRepositoryProvider.get();
    instance.bannerManager = bannerProvider.get();
    instance.jobDispatcher = dataStoreProvider.get();
    instance.connectivityMonitor = connectivityProvider.get();
    instance.appExecutors = networkStatusProvider.get();
    instance.filterStore = channelProvider.get();
    instance.channelManager = channelManagerProvider.get();
  }
}
