/*
 * Fills the dependency fields of an EventContainerPasscodeActivity from twenty-one providers,
 * following Dagger's MembersInjector contract. The constructor and the static create factory only
 * store the providers, and nothing is fetched until injectMembers runs. injectMembers hands most
 * providers to BaseActivityInjector helpers, which receive the provider itself. It also writes
 * seven activity fields directly from provider.get() calls, so those fields must stay visible to
 * this package. The PrivacyManager provider and the AnalyticsTracker provider are each read twice
 * in one injection.
 */
package com.norrilio.gevx2016.activity.event;

import com.norrilio.gevx2016.activity.BaseActivityInjector;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.sync.SyncManager;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EventContainerPasscodeActivityMembersInjector implements MembersInjector<EventContainerPasscodeActivity> {
  /**
   * Read twice: it is passed to BaseActivityInjector.injectPrivacyManager and is also fetched
   * directly into instance.privacyManager.
   */
  private final Provider<PrivacyManager> privacyStoreProvider;

  private final Provider<JobDispatcher> preferencesProvider;

  private final Provider<SessionListContract> agendaRepositoryProvider;

  private final Provider<Bus> eventBusProvider;

  private final Provider<PrivateAppStateMachine> stateMachineProvider;

  private final Provider<AppInfo> appConfigProvider;

  /**
   * Supplies an AnalyticsTracker, and injectMembers calls get() on it twice, for dataCache and for
   * analytics. Both fields hold the same object only if this provider returns a shared instance.
   */
  private final Provider<AnalyticsTracker> sessionProvider;

  private final Provider<UserSession> analyticsProvider;

  private final Provider<AWSAccountStore> awsProvider;

  private final Provider<CredentialsStore> networkProvider;

  private final Provider<SyncManager> imageLoaderProvider;

  private final Provider<HelloLoader> dialogProvider;

  private final Provider<FilterStore> eventServiceProvider;

  private final Provider<DataLoader> userRepositoryProvider;

  private final Provider<MessageStore> userSessionProvider;

  private final Provider<ConnectivityMonitor> navigatorProvider;

  private final Provider<NotificationManager2> accountProvider;

  private final Provider<AppExecutors> syncProvider;

  private final Provider<ActigageRoomDatabase> databaseProvider;

  private final Provider<EventLoginDataSource> settingsProvider;

  private final Provider<ThemeManager> appContextProvider;

  /**
   * Only stores the providers and calls none of them, so each provider's get() waits until
   * injectMembers runs.
   */
  public EventContainerPasscodeActivityMembersInjector(Provider<PrivacyManager> privacyStoreProvider,
      Provider<JobDispatcher> preferencesProvider,
      Provider<SessionListContract> agendaRepositoryProvider, Provider<Bus> eventBusProvider,
      Provider<PrivateAppStateMachine> stateMachineProvider, Provider<AppInfo> appConfigProvider,
      Provider<AnalyticsTracker> sessionProvider, Provider<UserSession> analyticsProvider,
      Provider<AWSAccountStore> awsProvider, Provider<CredentialsStore> networkProvider,
      Provider<SyncManager> imageLoaderProvider, Provider<HelloLoader> dialogProvider,
      Provider<FilterStore> eventServiceProvider, Provider<DataLoader> userRepositoryProvider,
      Provider<MessageStore> userSessionProvider, Provider<ConnectivityMonitor> navigatorProvider,
      Provider<NotificationManager2> accountProvider, Provider<AppExecutors> syncProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<EventLoginDataSource> settingsProvider,
      Provider<ThemeManager> appContextProvider) {
    this.privacyStoreProvider = privacyStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.agendaRepositoryProvider = agendaRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.appConfigProvider = appConfigProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.awsProvider = awsProvider;
    this.networkProvider = networkProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.dialogProvider = dialogProvider;
    this.eventServiceProvider = eventServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountProvider = accountProvider;
    this.syncProvider = syncProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Static factory equivalent to the constructor. Every parameter has a distinct Provider type, so
   * passing the arguments in the wrong order fails to compile rather than silently swapping
   * dependencies.
   */
  public static MembersInjector<EventContainerPasscodeActivity> create(
      Provider<PrivacyManager> privacyStoreProvider,
      Provider<JobDispatcher> preferencesProvider,
      Provider<SessionListContract> agendaRepositoryProvider,
      Provider<Bus> eventBusProvider, Provider<PrivateAppStateMachine> stateMachineProvider,
      Provider<AppInfo> appConfigProvider, Provider<AnalyticsTracker> sessionProvider,
      Provider<UserSession> analyticsProvider, Provider<AWSAccountStore> awsProvider,
      Provider<CredentialsStore> networkProvider, Provider<SyncManager> imageLoaderProvider,
      Provider<HelloLoader> dialogProvider, Provider<FilterStore> eventServiceProvider,
      Provider<DataLoader> userRepositoryProvider, Provider<MessageStore> userSessionProvider,
      Provider<ConnectivityMonitor> navigatorProvider,
      Provider<NotificationManager2> accountProvider, Provider<AppExecutors> syncProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<EventLoginDataSource> settingsProvider,
      Provider<ThemeManager> appContextProvider) {
    return new EventContainerPasscodeActivityMembersInjector(privacyStoreProvider, preferencesProvider, agendaRepositoryProvider, eventBusProvider, stateMachineProvider, appConfigProvider, sessionProvider, analyticsProvider, awsProvider, networkProvider, imageLoaderProvider, dialogProvider, eventServiceProvider, userRepositoryProvider, userSessionProvider, navigatorProvider, accountProvider, syncProvider, databaseProvider, settingsProvider, appContextProvider);
  }

  @Override
  public void injectMembers(EventContainerPasscodeActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is touched, so no
    // partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class dependencies are handed over as providers, and whether and when each helper calls
    // get() is up to BaseActivityInjector.
    BaseActivityInjector.injectPrivacyManager(instance, privacyStoreProvider);
    BaseActivityInjector.injectJobDispatcher(instance, preferencesProvider);
    BaseActivityInjector.injectSessionListContract(instance, agendaRepositoryProvider);
    BaseActivityInjector.injectEventBus(instance, eventBusProvider);
    BaseActivityInjector.injectPrivateAppStateMachine(instance, stateMachineProvider);
    // Direct writes like this one call get() at once. A provider that throws ends injection here
    // and leaves all later fields unset.
    instance.session = appConfigProvider.get();
    instance.dataCache = sessionProvider.get();
    BaseActivityInjector.injectUserSession(instance, analyticsProvider);
    BaseActivityInjector.injectAwsAccountStore(instance, awsProvider);
    instance.progressController = networkProvider.get();
    BaseActivityInjector.injectImageLoader(instance, imageLoaderProvider);
    BaseActivityInjector.injectHelloLoader(instance, dialogProvider);
    BaseActivityInjector.injectFilterStore(instance, eventServiceProvider);
    BaseActivityInjector.injectDataLoader(instance, userRepositoryProvider);
    BaseActivityInjector.injectMessageStore(instance, userSessionProvider);
    BaseActivityInjector.injectConnectivityMonitor(instance, navigatorProvider);
    BaseActivityInjector.injectNotificationManager(instance, accountProvider);
    BaseActivityInjector.injectAppExecutors(instance, syncProvider);
    BaseActivityInjector.injectDatabase(instance, databaseProvider);
    instance.eventRepository = settingsProvider.get();
    // Second use of privacyStoreProvider. The activity's own privacyManager field is set
    // separately from whatever injectPrivacyManager filled in.
    instance.privacyManager = privacyStoreProvider.get();
    instance.theme = appContextProvider.get();
    // Second get() on sessionProvider, after the one for dataCache.
    instance.analytics = sessionProvider.get();
  }
}
