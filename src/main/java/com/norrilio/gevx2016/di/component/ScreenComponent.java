/*
 * Wires screens (activities) to services held in a shared ComponentRegistry. attach fills the
 * BaseActivity fields one setter at a time through BaseActivityInjector with providers, then sets
 * three fields directly with instances from the registry. Each typed inject overload builds a
 * screen-specific injector from the same nineteen base providers, followed by that screen's own,
 * and applies it with injectMembers. inject(Object) leaves all other screens to the registry. The
 * component stores nothing but the registry, which getModule exposes.
 */
package com.norrilio.gevx2016.di.component;

import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.BaseActivityInjector;
import com.norrilio.gevx2016.activity.addnotes.CompanyAddNotesActivity;
import com.norrilio.gevx2016.activity.addnotes.CompanyAddNotesActivityInjector;
import com.norrilio.gevx2016.activity.addnotes.PersonAddNotesActivity;
import com.norrilio.gevx2016.activity.addnotes.PersonAddNotesActivityInjector;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.event.EventContainerPasscodeActivity;
import com.norrilio.gevx2016.activity.event.EventContainerPasscodeActivityMembersInjector;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.aws.AWSVerifyCodeActivity;
import com.norrilio.gevx2016.aws.AWSVerifyCodeActivityInjector;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.leads.activity.ScanEnterTicketIdActivity;
import com.norrilio.gevx2016.leads.activity.ScanEnterTicketIdActivityMembersInjector;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.sync.SyncManager;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Component of one screen: BaseActivity's services when the screen is created (attach), then the
 * screen's own fields (inject), through its checked-in injector where it has one.
 */
public class ScreenComponent {
    /**
     * The only state: the registry that supplies every provider and instance used here, set once
     * in the constructor.
     */
    private final ComponentRegistry app;

    /**
     * Package-private, so only classes in this package create screen components; a null registry
     * would fail at the first lookup, not here.
     */
    ScreenComponent(ComponentRegistry app) {
        this.app = app;
    }

    /** The app component the screen's fragments build their components from. */
    public ComponentRegistry getModule() {
        return app;
    }

    /**
     * Asks the registry for a Provider of the given class; p(Bus.class) yields a Provider<Bus>.
     */
    private <T> Provider<T> p(Class<T> type) {
        return app.provider(type);
    }

    /**
     * Sixteen provider-based setters, then three direct assignments, so each attach makes nineteen
     * registry calls; calling it twice repeats every lookup and assignment.
     */
    public void attach(BaseActivity activity) {
        BaseActivityInjector.injectPrivacyManager(activity, p(PrivacyManager.class));
        BaseActivityInjector.injectJobDispatcher(activity, p(JobDispatcher.class));
        BaseActivityInjector.injectSessionListContract(activity, p(SessionListContract.class));
        BaseActivityInjector.injectEventBus(activity, p(Bus.class));
        BaseActivityInjector.injectPrivateAppStateMachine(activity, p(PrivateAppStateMachine.class));
        BaseActivityInjector.injectUserSession(activity, p(UserSession.class));
        BaseActivityInjector.injectAwsAccountStore(activity, p(AWSAccountStore.class));
        // The SyncManager provider goes in through the setter named injectSessionStore.
        BaseActivityInjector.injectSessionStore(activity, p(SyncManager.class));
        BaseActivityInjector.injectHelloLoader(activity, p(HelloLoader.class));
        BaseActivityInjector.injectFilterStore(activity, p(FilterStore.class));
        BaseActivityInjector.injectDataLoader(activity, p(DataLoader.class));
        BaseActivityInjector.injectMessageStore(activity, p(MessageStore.class));
        BaseActivityInjector.injectConnectivityMonitor(activity, p(ConnectivityMonitor.class));
        BaseActivityInjector.injectNotificationManager(activity, p(NotificationManager2.class));
        BaseActivityInjector.injectAppExecutors(activity, p(AppExecutors.class));
        BaseActivityInjector.injectDatabase(activity, p(ActigageRoomDatabase.class));
        // These three fields take the object returned by app.get at attach time rather than a
        // Provider: progressController gets a CredentialsStore, session an AppInfo and dataCache
        // an AnalyticsTracker.
        activity.progressController = app.get(CredentialsStore.class);
        activity.session = app.get(AppInfo.class);
        activity.dataCache = app.get(AnalyticsTracker.class);
    }

    public void inject(EventContainerPasscodeActivity activity) {
        // Twenty-one providers: the nineteen base types, in the order every screen injector below
        // also uses, then EventLoginDataSource and ThemeManager.
        EventContainerPasscodeActivityMembersInjector.create(p(PrivacyManager.class), p(JobDispatcher.class),
                p(SessionListContract.class), p(Bus.class), p(PrivateAppStateMachine.class), p(AppInfo.class),
                p(AnalyticsTracker.class), p(UserSession.class), p(AWSAccountStore.class), p(CredentialsStore.class),
                p(SyncManager.class), p(HelloLoader.class), p(FilterStore.class), p(DataLoader.class),
                p(MessageStore.class), p(ConnectivityMonitor.class), p(NotificationManager2.class),
                p(AppExecutors.class), p(ActigageRoomDatabase.class), p(EventLoginDataSource.class),
                p(ThemeManager.class)).injectMembers(activity);
    }

    public void inject(PersonAddNotesActivity activity) {
        // The person and company notes screens take identical argument lists: the nineteen base
        // providers plus AddNotesPresenter, JobManager and ResourceProvider, twenty-two in all.
        PersonAddNotesActivityInjector.create(p(PrivacyManager.class), p(JobDispatcher.class),
                p(SessionListContract.class), p(Bus.class), p(PrivateAppStateMachine.class), p(AppInfo.class),
                p(AnalyticsTracker.class), p(UserSession.class), p(AWSAccountStore.class), p(CredentialsStore.class),
                p(SyncManager.class), p(HelloLoader.class), p(FilterStore.class), p(DataLoader.class),
                p(MessageStore.class), p(ConnectivityMonitor.class), p(NotificationManager2.class),
                p(AppExecutors.class), p(ActigageRoomDatabase.class), p(AddNotesPresenter.class),
                p(JobManager.class), p(ResourceProvider.class)).injectMembers(activity);
    }

    public void inject(CompanyAddNotesActivity activity) {
        CompanyAddNotesActivityInjector.create(p(PrivacyManager.class), p(JobDispatcher.class),
                p(SessionListContract.class), p(Bus.class), p(PrivateAppStateMachine.class), p(AppInfo.class),
                p(AnalyticsTracker.class), p(UserSession.class), p(AWSAccountStore.class), p(CredentialsStore.class),
                p(SyncManager.class), p(HelloLoader.class), p(FilterStore.class), p(DataLoader.class),
                p(MessageStore.class), p(ConnectivityMonitor.class), p(NotificationManager2.class),
                p(AppExecutors.class), p(ActigageRoomDatabase.class), p(AddNotesPresenter.class),
                p(JobManager.class), p(ResourceProvider.class)).injectMembers(activity);
    }

    public void inject(AWSVerifyCodeActivity activity) {
        // The nineteen base providers plus ResourceProvider alone, twenty in all.
        AWSVerifyCodeActivityInjector.create(p(PrivacyManager.class), p(JobDispatcher.class),
                p(SessionListContract.class), p(Bus.class), p(PrivateAppStateMachine.class), p(AppInfo.class),
                p(AnalyticsTracker.class), p(UserSession.class), p(AWSAccountStore.class), p(CredentialsStore.class),
                p(SyncManager.class), p(HelloLoader.class), p(FilterStore.class), p(DataLoader.class),
                p(MessageStore.class), p(ConnectivityMonitor.class), p(NotificationManager2.class),
                p(AppExecutors.class), p(ActigageRoomDatabase.class), p(ResourceProvider.class))
                .injectMembers(activity);
    }

    public void inject(ScanEnterTicketIdActivity activity) {
        // The nineteen base providers plus LeadsDataSource and ResourceProvider, twenty-one in
        // all.
        ScanEnterTicketIdActivityMembersInjector.create(p(PrivacyManager.class), p(JobDispatcher.class),
                p(SessionListContract.class), p(Bus.class), p(PrivateAppStateMachine.class), p(AppInfo.class),
                p(AnalyticsTracker.class), p(UserSession.class), p(AWSAccountStore.class), p(CredentialsStore.class),
                p(SyncManager.class), p(HelloLoader.class), p(FilterStore.class), p(DataLoader.class),
                p(MessageStore.class), p(ConnectivityMonitor.class), p(NotificationManager2.class),
                p(AppExecutors.class), p(ActigageRoomDatabase.class), p(LeadsDataSource.class),
                p(ResourceProvider.class)).injectMembers(activity);
    }

    /** Screens without a checked-in injector: their @Inject fields, by type. */
    public void inject(Object screen) {
        // Reached only when the argument's compile-time type matches no typed overload, so a
        // screen that has its own injector but is passed as Object skips that injector and goes to
        // the registry.
        app.inject(screen);
    }
}
