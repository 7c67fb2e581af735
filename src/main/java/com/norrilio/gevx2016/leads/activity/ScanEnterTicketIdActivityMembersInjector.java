/*
 * Fills a ScanEnterTicketIdActivity's dependency fields from Dagger providers. The constructor and
 * create only store the 21 providers. injectMembers calls them when injection happens: members
 * owned by the base activity go through BaseActivityMembersInjector helpers, and the rest are
 * assigned directly. dataCache2Provider is read twice, feeding both dataCache and
 * analyticsTracker.
 */
package com.norrilio.gevx2016.leads.activity;

import com.norrilio.gevx2016.activity.BaseActivityMembersInjector;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.sync.SyncManager;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.util.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanEnterTicketIdActivityMembersInjector implements MembersInjector<ScanEnterTicketIdActivity> {
  /**
   * One final provider per dependency type. None is asked for a value until injectMembers runs,
   * and whether a repeated get returns the same instance depends on the binding's scope.
   */
  private final Provider<PrivacyManager> privacyPreferencesProvider;

  private final Provider<JobDispatcher> dataStoreProvider;

  private final Provider<SessionListContract> agendaRepositoryProvider;

  private final Provider<com.squareup.otto.Bus> eventBusProvider;

  private final Provider<PrivateAppStateMachine> stateMachineProvider;

  private final Provider<AppInfo> session2Provider;

  private final Provider<AnalyticsTracker> dataCache2Provider;

  private final Provider<UserSession> bServiceProvider;

  private final Provider<AWSAccountStore> awsClientProvider;

  private final Provider<CredentialsStore> networkClientProvider;

  private final Provider<SyncManager> kProvider2Provider;

  private final Provider<HelloLoader> jProvider2Provider;

  private final Provider<FilterStore> jEditorProvider;

  private final Provider<DataLoader> nRepositoryProvider;

  private final Provider<MessageStore> nDetailRepositoryProvider;

  private final Provider<ConnectivityMonitor> sProviderProvider;

  private final Provider<NotificationManager2> nServiceProvider;

  private final Provider<AppExecutors> sFeedProvider;

  private final Provider<ActigageRoomDatabase> databaseProvider;

  private final Provider<LeadsDataSource> leadsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider2Provider;

  /**
   * Stores each provider unchanged without null checks. All 21 parameter types differ, so a
   * reordered argument list fails to compile rather than misassigning.
   */
  public ScanEnterTicketIdActivityMembersInjector(
      Provider<PrivacyManager> privacyPreferencesProvider,
      Provider<JobDispatcher> dataStoreProvider,
      Provider<SessionListContract> agendaRepositoryProvider,
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<PrivateAppStateMachine> stateMachineProvider,
      Provider<AppInfo> session2Provider,
      Provider<AnalyticsTracker> dataCache2Provider,
      Provider<UserSession> bServiceProvider,
      Provider<AWSAccountStore> awsClientProvider,
      Provider<CredentialsStore> networkClientProvider,
      Provider<SyncManager> kProvider2Provider,
      Provider<HelloLoader> jProvider2Provider,
      Provider<FilterStore> jEditorProvider,
      Provider<DataLoader> nRepositoryProvider,
      Provider<MessageStore> nDetailRepositoryProvider,
      Provider<ConnectivityMonitor> sProviderProvider,
      Provider<NotificationManager2> nServiceProvider,
      Provider<AppExecutors> sFeedProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<LeadsDataSource> leadsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider2Provider) {
    this.privacyPreferencesProvider = privacyPreferencesProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.agendaRepositoryProvider = agendaRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.session2Provider = session2Provider;
    this.dataCache2Provider = dataCache2Provider;
    this.bServiceProvider = bServiceProvider;
    this.awsClientProvider = awsClientProvider;
    this.networkClientProvider = networkClientProvider;
    this.kProvider2Provider = kProvider2Provider;
    this.jProvider2Provider = jProvider2Provider;
    this.jEditorProvider = jEditorProvider;
    this.nRepositoryProvider = nRepositoryProvider;
    this.nDetailRepositoryProvider = nDetailRepositoryProvider;
    this.sProviderProvider = sProviderProvider;
    this.nServiceProvider = nServiceProvider;
    this.sFeedProvider = sFeedProvider;
    this.databaseProvider = databaseProvider;
    this.leadsRepositoryProvider = leadsRepositoryProvider;
    this.resourceProvider2Provider = resourceProvider2Provider;
  }

  /**
   * Static factory with the constructor's exact parameter order that simply forwards to it.
   */
  public static MembersInjector<ScanEnterTicketIdActivity> create(
      Provider<PrivacyManager> privacyPreferencesProvider,
      Provider<JobDispatcher> dataStoreProvider,
      Provider<SessionListContract> agendaRepositoryProvider,
      Provider<com.squareup.otto.Bus> eventBusProvider,
      Provider<PrivateAppStateMachine> stateMachineProvider,
      Provider<AppInfo> session2Provider,
      Provider<AnalyticsTracker> dataCache2Provider,
      Provider<UserSession> bServiceProvider,
      Provider<AWSAccountStore> awsClientProvider,
      Provider<CredentialsStore> networkClientProvider,
      Provider<SyncManager> kProvider2Provider,
      Provider<HelloLoader> jProvider2Provider,
      Provider<FilterStore> jEditorProvider,
      Provider<DataLoader> nRepositoryProvider,
      Provider<MessageStore> nDetailRepositoryProvider,
      Provider<ConnectivityMonitor> sProviderProvider,
      Provider<NotificationManager2> nServiceProvider,
      Provider<AppExecutors> sFeedProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<LeadsDataSource> leadsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider2Provider) {
    return new ScanEnterTicketIdActivityMembersInjector(privacyPreferencesProvider,
        dataStoreProvider, agendaRepositoryProvider, eventBusProvider, stateMachineProvider,
        session2Provider, dataCache2Provider, bServiceProvider, awsClientProvider,
        networkClientProvider, kProvider2Provider, jProvider2Provider, jEditorProvider,
        nRepositoryProvider, nDetailRepositoryProvider, sProviderProvider, nServiceProvider,
        sFeedProvider, databaseProvider, leadsRepositoryProvider, resourceProvider2Provider);
  }

  @Override
  public void injectMembers(ScanEnterTicketIdActivity instance) {
    // Checked before any provider is touched, so a null target fails without requesting any
    // dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive the provider itself rather than a value.
    BaseActivityMembersInjector.injectPrivacyPreferences(instance, privacyPreferencesProvider);
    BaseActivityMembersInjector.injectDataStore(instance, dataStoreProvider);
    BaseActivityMembersInjector.injectAgendaRepository(instance, agendaRepositoryProvider);
    BaseActivityMembersInjector.injectEventBus(instance, eventBusProvider);
    BaseActivityMembersInjector.injectStateMachine(instance, stateMachineProvider);
    // session and dataCache are assigned here directly from their providers.
    instance.session = session2Provider.get();
    instance.dataCache = dataCache2Provider.get();
    BaseActivityMembersInjector.injectBService(instance, bServiceProvider);
    BaseActivityMembersInjector.injectAwsClient(instance, awsClientProvider);
    // progressController receives the CredentialsStore produced by networkClientProvider.
    instance.progressController = networkClientProvider.get();
    BaseActivityMembersInjector.injectKProvider(instance, kProvider2Provider);
    BaseActivityMembersInjector.injectJProvider(instance, jProvider2Provider);
    BaseActivityMembersInjector.injectJEditor(instance, jEditorProvider);
    BaseActivityMembersInjector.injectNRepository(instance, nRepositoryProvider);
    BaseActivityMembersInjector.injectNDetailRepository(instance, nDetailRepositoryProvider);
    BaseActivityMembersInjector.injectSProvider(instance, sProviderProvider);
    BaseActivityMembersInjector.injectNService(instance, nServiceProvider);
    BaseActivityMembersInjector.injectSFeed(instance, sFeedProvider);
    BaseActivityMembersInjector.injectDatabase(instance, databaseProvider);
    // leadsService, qrCodeScanner and analyticsTracker belong to the activity itself;
    // qrCodeScanner receives the ResourceProvider value.
    instance.leadsService = leadsRepositoryProvider.get();
    instance.qrCodeScanner = resourceProvider2Provider.get();
    // A second get on dataCache2Provider; whether analyticsTracker shares dataCache's instance
    // depends on that binding's scope.
    instance.analyticsTracker = dataCache2Provider.get();
  }
}
