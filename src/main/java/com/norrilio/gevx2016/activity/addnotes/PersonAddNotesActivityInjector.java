/*
 * Fills the injectable fields of a PersonAddNotesActivity from 22 javax.inject providers supplied
 * at construction. The constructor and create only keep those providers, and injectMembers is
 * where they are resolved. Some providers go to static ActivityInjector setters. Others are
 * resolved with get() and assigned directly to activity fields, all in one fixed sequence. The
 * activity passed in must be non-null, and the writes happen in the order shown.
 */
package com.norrilio.gevx2016.activity.addnotes;

import com.norrilio.gevx2016.activity.ActivityInjector;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.AnalyticsTracker;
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
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.path.android.jobqueue.JobManager;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the dependencies of {@link PersonAddNotesActivity}.
 */
public final class PersonAddNotesActivityInjector implements MembersInjector<PersonAddNotesActivity> {
  /**
   * Providers are stored unresolved. Whether each get() returns a shared or a new object depends
   * on how that binding is scoped.
   */
  private final Provider<PrivacyManager> privacyProvider;

  private final Provider<JobDispatcher> dataProvider;

  private final Provider<SessionListContract> agendaProvider;

  private final Provider<Bus> analyticsProvider;

  private final Provider<PrivateAppStateMachine> stateMachineProvider;

  private final Provider<AppInfo> commonProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AWSAccountStore> awsProvider;

  private final Provider<CredentialsStore> credentialsProvider;

  private final Provider<SyncManager> settingsProvider;

  private final Provider<HelloLoader> helloLoaderProvider;

  private final Provider<FilterStore> filterStoreProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<MessageStore> messageStoreProvider;

  private final Provider<ConnectivityMonitor> connectivityProvider;

  private final Provider<NotificationManager2> notificationProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<ActigageRoomDatabase> databaseProvider;

  private final Provider<AddNotesPresenter> addNotesProvider;

  private final Provider<JobManager> gsonProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  /**
   * Copies the providers into fields in parameter order. Nothing is validated here, so a null
   * provider only causes trouble once injectMembers reaches it.
   */
  public PersonAddNotesActivityInjector(
      Provider<PrivacyManager> privacyProvider,
      Provider<JobDispatcher> dataProvider,
      Provider<SessionListContract> agendaProvider,
      Provider<Bus> analyticsProvider,
      Provider<PrivateAppStateMachine> stateMachineProvider,
      Provider<AppInfo> commonProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AWSAccountStore> awsProvider,
      Provider<CredentialsStore> credentialsProvider,
      Provider<SyncManager> settingsProvider,
      Provider<HelloLoader> helloLoaderProvider,
      Provider<FilterStore> filterStoreProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<MessageStore> messageStoreProvider,
      Provider<ConnectivityMonitor> connectivityProvider,
      Provider<NotificationManager2> notificationProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<AddNotesPresenter> addNotesProvider,
      Provider<JobManager> gsonProvider,
      Provider<ResourceProvider> resourcesProvider) {
    // These assignments are the injector's only state, which lets one injector serve many activity
    // instances.
    this.privacyProvider = privacyProvider;
    this.dataProvider = dataProvider;
    this.agendaProvider = agendaProvider;
    this.analyticsProvider = analyticsProvider;
    this.stateMachineProvider = stateMachineProvider;
    this.commonProvider = commonProvider;
    this.trackerProvider = trackerProvider;
    this.userSessionProvider = userSessionProvider;
    this.awsProvider = awsProvider;
    this.credentialsProvider = credentialsProvider;
    this.settingsProvider = settingsProvider;
    this.helloLoaderProvider = helloLoaderProvider;
    this.filterStoreProvider = filterStoreProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.connectivityProvider = connectivityProvider;
    this.notificationProvider = notificationProvider;
    this.executorsProvider = executorsProvider;
    this.databaseProvider = databaseProvider;
    this.addNotesProvider = addNotesProvider;
    this.gsonProvider = gsonProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static factory that hands its arguments to the constructor unchanged and in the same order.
   * Each parameter has a distinct Provider type, so a misordered call fails at compile time.
   */
  public static MembersInjector<PersonAddNotesActivity> create(
      Provider<PrivacyManager> privacyProvider,
      Provider<JobDispatcher> dataProvider,
      Provider<SessionListContract> agendaProvider,
      Provider<Bus> analyticsProvider,
      Provider<PrivateAppStateMachine> stateMachineProvider,
      Provider<AppInfo> commonProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AWSAccountStore> awsProvider,
      Provider<CredentialsStore> credentialsProvider,
      Provider<SyncManager> settingsProvider,
      Provider<HelloLoader> helloLoaderProvider,
      Provider<FilterStore> filterStoreProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<MessageStore> messageStoreProvider,
      Provider<ConnectivityMonitor> connectivityProvider,
      Provider<NotificationManager2> notificationProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<ActigageRoomDatabase> databaseProvider,
      Provider<AddNotesPresenter> addNotesProvider,
      Provider<JobManager> gsonProvider,
      Provider<ResourceProvider> resourcesProvider) {
    return new PersonAddNotesActivityInjector(
        privacyProvider,
        dataProvider,
        agendaProvider,
        analyticsProvider,
        stateMachineProvider,
        commonProvider,
        trackerProvider,
        userSessionProvider,
        awsProvider,
        credentialsProvider,
        settingsProvider,
        helloLoaderProvider,
        filterStoreProvider,
        dataLoaderProvider,
        messageStoreProvider,
        connectivityProvider,
        notificationProvider,
        executorsProvider,
        databaseProvider,
        addNotesProvider,
        gsonProvider,
        resourcesProvider);
  }

  /**
   * Writes the dependencies onto the activity in a fixed order. Running it twice on one activity
   * resolves every provider and setter again.
   */
  @Override
  public void injectMembers(PersonAddNotesActivity instance) {
    // Stops on a null activity before any write. Past this check, an exception from a provider or
    // setter ends the method at that point and leaves the earlier fields assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object itself is passed here, not its value. ActivityInjector decides when
    // get() is called.
    ActivityInjector.setPrivacyManager(instance, privacyProvider);
    ActivityInjector.setJobDispatcher(instance, dataProvider);
    ActivityInjector.setSessionListContract(instance, agendaProvider);
    ActivityInjector.setEventBus(instance, analyticsProvider);
    ActivityInjector.setStateMachine(instance, stateMachineProvider);
    // The direct assignments from here call get() during injection. Each field keeps the object
    // returned at that moment.
    instance.session = commonProvider.get();
    // dataCache takes the AnalyticsTracker from trackerProvider, which is read once more further
    // down.
    instance.dataCache = trackerProvider.get();
    ActivityInjector.setUserSession(instance, userSessionProvider);
    ActivityInjector.setAwsAccountStore(instance, awsProvider);
    // progressController takes the CredentialsStore from credentialsProvider.
    instance.progressController = credentialsProvider.get();
    ActivityInjector.setSettingsStore(instance, settingsProvider);
    ActivityInjector.setHelloLoader(instance, helloLoaderProvider);
    ActivityInjector.setFilterStore(instance, filterStoreProvider);
    ActivityInjector.setDataLoader(instance, dataLoaderProvider);
    ActivityInjector.setMessageStore(instance, messageStoreProvider);
    ActivityInjector.setConnectivityMonitor(instance, connectivityProvider);
    ActivityInjector.setNotificationManager(instance, notificationProvider);
    ActivityInjector.setAppExecutors(instance, executorsProvider);
    ActivityInjector.setDatabase(instance, databaseProvider);
    // The presenter is resolved after all the ActivityInjector setters above have completed.
    instance.presenter = addNotesProvider.get();
    // This is a second get() on trackerProvider. tracker and dataCache share one object only when
    // that binding is scoped; an unscoped binding yields two instances.
    instance.tracker = trackerProvider.get();
    // dataSource receives the JobManager from gsonProvider, and session2 on the next line receives
    // the ResourceProvider, each matching the type its provider yields.
    instance.dataSource = gsonProvider.get();
    instance.session2 = resourcesProvider.get();
  }
}
