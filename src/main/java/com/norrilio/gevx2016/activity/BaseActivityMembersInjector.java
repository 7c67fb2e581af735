/*
 * Writes each dependency field of a BaseActivity from a javax.inject Provider, one static method
 * per field; every method calls get() once and assigns the result unchecked, null included. No two
 * methods here write the same field and none keeps state, so the order of calls does not matter,
 * though repeating a call replaces the earlier value.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.sync.SyncManager;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Sets BaseActivity's injected fields for ScanEnterTicketIdActivityMembersInjector.
 */
public final class BaseActivityMembersInjector {
    /**
     * Private and empty, so only the static methods are used.
     */
    private BaseActivityMembersInjector() {
    }

    /**
     * Method names here follow neither the provided type nor the field; injectPrivacyPreferences,
     * for one, stores the PrivacyManager in privacyManager.
     */
    public static void injectPrivacyPreferences(BaseActivity instance, Provider<PrivacyManager> provider) {
        instance.privacyManager = provider.get();
    }

    /**
     * injectDataStore stores the JobDispatcher in analytics.
     */
    public static void injectDataStore(BaseActivity instance, Provider<JobDispatcher> provider) {
        instance.analytics = provider.get();
    }

    public static void injectAgendaRepository(BaseActivity instance, Provider<SessionListContract> provider) {
        instance.agendaManager = provider.get();
    }

    public static void injectEventBus(BaseActivity instance, Provider<Bus> provider) {
        instance.eventBus = provider.get();
    }

    public static void injectStateMachine(BaseActivity instance, Provider<PrivateAppStateMachine> provider) {
        instance.privateAppStateMachine = provider.get();
    }

    /**
     * injectBService takes the UserSession provider and writes authState.
     */
    public static void injectBService(BaseActivity instance, Provider<UserSession> provider) {
        instance.authState = provider.get();
    }

    public static void injectAwsClient(BaseActivity instance, Provider<AWSAccountStore> provider) {
        instance.awsSession = provider.get();
    }

    /**
     * injectKProvider writes the SyncManager to syncManager, and injectJProvider the HelloLoader
     * to helloLoader.
     */
    public static void injectKProvider(BaseActivity instance, Provider<SyncManager> provider) {
        instance.syncManager = provider.get();
    }

    public static void injectJProvider(BaseActivity instance, Provider<HelloLoader> provider) {
        instance.helloLoader = provider.get();
    }

    /**
     * injectJEditor puts the FilterStore in sessionTracker.
     */
    public static void injectJEditor(BaseActivity instance, Provider<FilterStore> provider) {
        instance.sessionTracker = provider.get();
    }

    /**
     * The DataLoader goes to deviceRegistrar; the next method puts the MessageStore in dataSyncer.
     */
    public static void injectNRepository(BaseActivity instance, Provider<DataLoader> provider) {
        instance.deviceRegistrar = provider.get();
    }

    public static void injectNDetailRepository(BaseActivity instance, Provider<MessageStore> provider) {
        instance.dataSyncer = provider.get();
    }

    /**
     * The ConnectivityMonitor goes to preferenceStore.
     */
    public static void injectSProvider(BaseActivity instance, Provider<ConnectivityMonitor> provider) {
        instance.preferenceStore = provider.get();
    }

    /**
     * The NotificationManager2 goes to userRepository, and injectSFeed below puts AppExecutors in
     * executor.
     */
    public static void injectNService(BaseActivity instance, Provider<NotificationManager2> provider) {
        instance.userRepository = provider.get();
    }

    public static void injectSFeed(BaseActivity instance, Provider<AppExecutors> provider) {
        instance.executor = provider.get();
    }

    public static void injectDatabase(BaseActivity instance, Provider<ActigageRoomDatabase> provider) {
        instance.roomDatabase = provider.get();
    }
}
