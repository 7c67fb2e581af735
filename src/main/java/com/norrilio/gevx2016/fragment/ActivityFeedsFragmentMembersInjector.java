/*
 * Fills the four injected fields of an ActivityFeedsFragment from javax.inject Providers,
 * following dagger's MembersInjector contract. The constructor or create() captures the providers,
 * and injectMembers() is then called once per fragment instance. Each call asks every provider for
 * a value, so whether fragments share the same objects depends on how each provider is scoped.
 */
package com.norrilio.gevx2016.fragment;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityFeedsFragmentMembersInjector implements MembersInjector<ActivityFeedsFragment>
{
    /**
     * Each provider fills the field of the same name on the fragment; nothing is fetched until
     * injectMembers runs.
     */
    private final Provider<ThemeManager>  themeManagerProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<com.squareup.otto.Bus> eventBusProvider;

    public ActivityFeedsFragmentMembersInjector(Provider<ThemeManager> themeManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<com.squareup.otto.Bus> eventBusProvider)
    {
        this.themeManagerProvider = themeManagerProvider;
        this.appInfoProvider = appInfoProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(ActivityFeedsFragment instance)
    {
        // A null target fails fast, before any provider is queried, so no provider side effects
        // happen for it.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else
        {
            // Fields are assigned directly, so they must be visible from this package; the get()
            // calls run in the order theme, app info, analytics, bus.
            instance.themeManager = themeManagerProvider.get();
            instance.appInfo = appInfoProvider.get();
            instance.analyticsTracker = analyticsTrackerProvider.get();
            instance.eventBus = eventBusProvider.get();
            return;
        }
    }

    /**
     * Static factory with the same effect as the constructor; each call returns a new injector and
     * keeps no reference to it.
     */
    public static MembersInjector<ActivityFeedsFragment> create(Provider<ThemeManager> themeManagerProvider, Provider<AppInfo> appInfoProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<com.squareup.otto.Bus> eventBusProvider)
    {
        return new ActivityFeedsFragmentMembersInjector(themeManagerProvider, appInfoProvider, analyticsTrackerProvider, eventBusProvider);
    }
}
