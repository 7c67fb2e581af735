/*
 * Fills the verify-code activity's dependencies for Dagger. It holds twenty providers, which pass
 * in one fixed order through create and the constructor. injectMembers fills the base-activity
 * fields first, then the five fields the activity declares itself. Each field gets its own get()
 * call, so whether two fields share an instance depends on how the provider is scoped. Some
 * provider names differ from the type they supply (preferencesProvider yields AnalyticsTracker),
 * so match providers to fields by their generic type.
 */
package com.norrilio.gevx2016.aws;

import com.norrilio.gevx2016.activity.BaseActivityInjector;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.sync.SyncManager;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AWSVerifyCodeActivityInjector implements MembersInjector<AWSVerifyCodeActivity> {
  private final Provider<PrivacyManager> privacyProvider;

  private final Provider<JobDispatcher> repositoryProvider;

  private final Provider<SessionListContract> agendaRepositoryProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<PrivateAppStateMachine> stateMachineProvider;

  private final Provider<AppInfo> contextProvider;

  private final Provider<AnalyticsTracker> preferencesProvider;

  private final Provider<UserSession> userStoreProvider;

  private final Provider<AWSAccountStore> awsAccountProvider;

  private final Provider<CredentialsStore> networkProvider;

  private final Provider<SyncManager> sessionProvider;

  private final Provider<HelloLoader> dataProvider;

  private final Provider<FilterStore> syncProvider;

  private final Provider<DataLoader> settingsProvider;

  private final Provider<MessageStore> settingsStoreProvider;

  private final Provider<ConnectivityMonitor> resourceProvider;

  private final Provider<NotificationManager2> trackerProvider;

  private final Provider<AppExecutors> stringProvider;

  private final Provider<ActigageRoomDatabase> databaseProvider;

  private final Provider<ResourceProvider> stringResolverProvider;

  /**
   * The parameters are positional, but every provider has a different generic type, so passing
   * them in the wrong order fails to compile.
   */
  public AWSVerifyCodeActivityInjector(Provider<PrivacyManager> privacyProvider,
      Provider<JobDispatcher> repositoryProvider,
      Provider<SessionListContract> agendaRepositoryProvider, Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<PrivateAppStateMachine> stateMachineProvider, Provider<AppInfo> contextProvider,
      Provider<AnalyticsTracker> preferencesProvider, Provider<UserSession> userStoreProvider,
      Provider<AWSAccountStore> awsAccountProvider, Provider<CredentialsStore> networkProvider,
      Provider<SyncManager> sessionProvider, Provider<HelloLoader> dataProvider,
      Provider<FilterStore> syncProvider, Provider<DataLoader> settingsProvider,
      Provider<MessageStore> settingsStoreProvider, Provider<ConnectivityMonitor> resourceProvider,
      Provider<NotificationManager2> trackerProvider, Provider<AppExecutors> stringProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<ResourceProvider> stringResolverProvider) {
    this.privacyProvider = privacyProvider;
    this.repositoryProvider = repositoryProvider;
    this.agendaRepositoryProvider = agendaRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userStoreProvider = userStoreProvider;
    this.awsAccountProvider = awsAccountProvider;
    this.networkProvider = networkProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
    this.syncProvider = syncProvider;
    this.settingsProvider = settingsProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.resourceProvider = resourceProvider;
    this.trackerProvider = trackerProvider;
    this.stringProvider = stringProvider;
    this.databaseProvider = databaseProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order, returning the
   * instance as a MembersInjector.
   */
  public static MembersInjector<AWSVerifyCodeActivity> create(
      Provider<PrivacyManager> privacyProvider,
      Provider<JobDispatcher> repositoryProvider,
      Provider<SessionListContract> agendaRepositoryProvider, Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<PrivateAppStateMachine> stateMachineProvider, Provider<AppInfo> contextProvider,
      Provider<AnalyticsTracker> preferencesProvider, Provider<UserSession> userStoreProvider,
      Provider<AWSAccountStore> awsAccountProvider, Provider<CredentialsStore> networkProvider,
      Provider<SyncManager> sessionProvider, Provider<HelloLoader> dataProvider,
      Provider<FilterStore> syncProvider, Provider<DataLoader> settingsProvider,
      Provider<MessageStore> settingsStoreProvider, Provider<ConnectivityMonitor> resourceProvider,
      Provider<NotificationManager2> trackerProvider, Provider<AppExecutors> stringProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<ResourceProvider> stringResolverProvider) {
    return new AWSVerifyCodeActivityInjector(privacyProvider, repositoryProvider,
        agendaRepositoryProvider, eventBusProvider, stateMachineProvider, contextProvider,
        preferencesProvider, userStoreProvider, awsAccountProvider, networkProvider,
        sessionProvider, dataProvider, syncProvider, settingsProvider, settingsStoreProvider,
        resourceProvider, trackerProvider, stringProvider, databaseProvider, stringResolverProvider);
  }

  @Override
  public void injectMembers(AWSVerifyCodeActivity instance) {
    // Fails at once with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-activity fields come first, mostly through BaseActivityInjector helpers. session,
    // dataCache and progressController are assigned directly.
    BaseActivityInjector.injectPrivacyManager(instance, privacyProvider);
    BaseActivityInjector.injectJobDispatcher(instance, repositoryProvider);
    BaseActivityInjector.injectSessionListContract(instance, agendaRepositoryProvider);
    BaseActivityInjector.injectEventBus(instance, eventBusProvider);
    BaseActivityInjector.injectStateMachine(instance, stateMachineProvider);
    // These three are assigned directly by calling get() now: session receives AppInfo, dataCache
    // receives AnalyticsTracker, and progressController receives CredentialsStore.
    instance.session = contextProvider.get();
    // preferencesProvider is read again below for trackerSource; these are two separate get()
    // calls.
    instance.dataCache = preferencesProvider.get();
    BaseActivityInjector.injectUserSession(instance, userStoreProvider);
    BaseActivityInjector.injectAwsAccountStore(instance, awsAccountProvider);
    instance.progressController = networkProvider.get();
    BaseActivityInjector.injectSessionStore(instance, sessionProvider);
    BaseActivityInjector.injectHelloLoader(instance, dataProvider);
    BaseActivityInjector.injectFilterStore(instance, syncProvider);
    BaseActivityInjector.injectDataLoader(instance, settingsProvider);
    BaseActivityInjector.injectMessageStore(instance, settingsStoreProvider);
    BaseActivityInjector.injectConnectivityMonitor(instance, resourceProvider);
    BaseActivityInjector.injectNotificationManager(instance, trackerProvider);
    BaseActivityInjector.injectAppExecutors(instance, stringProvider);
    BaseActivityInjector.injectDatabase(instance, databaseProvider);
    // The activity's own fields. awsAccountProvider, userStoreProvider and eventBusProvider were
    // already read once above for base fields and are read a second time here.
    instance.awsAccountProvider = awsAccountProvider.get();
    // trackerSource backs getAnalyticsTracker, and it comes from the same provider as dataCache.
    instance.trackerSource = preferencesProvider.get();
    instance.stringResolver = stringResolverProvider.get();
    instance.userStore = userStoreProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
