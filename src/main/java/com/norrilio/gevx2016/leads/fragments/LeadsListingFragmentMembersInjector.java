/*
 * Dagger members injector that fills the injectable fields of a LeadsListingFragment from eight
 * providers. The static create method and the constructor take the same providers in the same
 * order and only store them. Each injectMembers call first hands the theme manager provider to
 * FragmentInjector, then calls get() on each provider and assigns the result to a field. Because
 * get() runs on every injection, fresh or shared instances depend wholly on how each provider is
 * bound. Two providers are read twice, so two fields each receive the result of a separate get()
 * call.
 */
package com.norrilio.gevx2016.leads.fragments;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ResourceProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the dependencies of {@link LeadsListingFragment}.
 */
public final class LeadsListingFragmentMembersInjector implements MembersInjector<LeadsListingFragment>{
    /**
     * Provider field names do not match the types they supply (for example, commonProvider
     * supplies AppInfo), so go by the generic type when wiring or reordering.
     */
    private final Provider<ThemeManager> themeManagerProvider;
    private final Provider<AppInfo> commonProvider;
    private final Provider<AnalyticsTracker> bootstrapProvider;
    private final Provider<com.squareup.otto.Bus> eventProvider;
    private final Provider<LeadsDataSource> leadsProvider;
    private final Provider<ResourceProvider> qrProvider;
    private final Provider<JobDispatcher> dialogProvider;
    private final Provider<AppExecutors> syncProvider;

    public LeadsListingFragmentMembersInjector(
            Provider<ThemeManager> themeManagerProvider,
            Provider<AppInfo> commonProvider,
            Provider<AnalyticsTracker> bootstrapProvider,
            Provider<com.squareup.otto.Bus> eventProvider,
            Provider<LeadsDataSource> leadsProvider,
            Provider<ResourceProvider> qrProvider,
            Provider<JobDispatcher> dialogProvider,
            Provider<AppExecutors> syncProvider) {
        this.themeManagerProvider = themeManagerProvider;
        this.commonProvider = commonProvider;
        this.bootstrapProvider = bootstrapProvider;
        this.eventProvider = eventProvider;
        this.leadsProvider = leadsProvider;
        this.qrProvider = qrProvider;
        this.dialogProvider = dialogProvider;
        this.syncProvider = syncProvider;
    }

    public static MembersInjector<LeadsListingFragment> create(
            Provider<ThemeManager> themeManagerProvider,
            Provider<AppInfo> commonProvider,
            Provider<AnalyticsTracker> bootstrapProvider,
            Provider<com.squareup.otto.Bus> eventProvider,
            Provider<LeadsDataSource> leadsProvider,
            Provider<ResourceProvider> qrProvider,
            Provider<JobDispatcher> dialogProvider,
            Provider<AppExecutors> syncProvider) {
        // Argument order here must match the constructor's parameter order, since several
        // providers would still compile if swapped where their types coincide.
        return new LeadsListingFragmentMembersInjector(themeManagerProvider, commonProvider, bootstrapProvider, eventProvider, leadsProvider, qrProvider, dialogProvider, syncProvider);
    }

    @Override
    public void injectMembers(LeadsListingFragment instance) {
        // A null instance fails fast before any provider's get() runs, so no provider is touched
        // for a bad call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The theme manager provider is passed as is rather than resolved here, leaving when and
        // whether get() is called to FragmentInjector.
        FragmentInjector.inject(instance, themeManagerProvider);
        instance.appInfo = commonProvider.get();
        // bootstrapProvider is read here and again for session, so analyticsTracker and session
        // hold one AnalyticsTracker only if the provider returns the same instance each call.
        instance.analyticsTracker = bootstrapProvider.get();
        // eventProvider.get() runs again for eventBus, so BaseFragment's eventBus (hidden by the
        // fragment's own field) and eventBus are one object only if the provider returns the same
        // instance each call.
        ((BaseFragment) instance).eventBus = eventProvider.get();
        instance.leadsRepository = leadsProvider.get();
        instance.resources = qrProvider.get();
        instance.leadsSyncer = dialogProvider.get();
        instance.executors = syncProvider.get();
        instance.eventBus = eventProvider.get();
        instance.session = bootstrapProvider.get();
    }
}
