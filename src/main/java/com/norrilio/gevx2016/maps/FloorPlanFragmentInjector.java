/*
 * Fills the injectable fields of a FloorPlanFragment from six providers as a Dagger
 * MembersInjector. The theme manager is set through BaseFragmentInjector. Each other field gets
 * its own get() call at injection time, so provider scoping decides whether instances are shared
 * with other objects.
 */
package com.norrilio.gevx2016.maps;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.fragment.BaseFragmentInjector;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FloorPlanFragmentInjector implements MembersInjector<FloorPlanFragment> {

    private final Provider<ThemeManager> eaProvider;
    private final Provider<AppInfo> commonProvider;
    private final Provider<AnalyticsTracker> settingsProvider;
    private final Provider<Bus> analyticsProvider;
    private final Provider<JobDispatcher> apiProvider;
    private final Provider<PrefsWrapper> prefsProvider;

    public FloorPlanFragmentInjector(Provider<ThemeManager> eaProvider, Provider<AppInfo> commonProvider,
                                     Provider<AnalyticsTracker> settingsProvider, Provider<Bus> analyticsProvider,
                                     Provider<JobDispatcher> apiProvider, Provider<PrefsWrapper> prefsProvider) {
        this.eaProvider = eaProvider;
        this.commonProvider = commonProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector<FloorPlanFragment> create(Provider<ThemeManager> eaProvider, Provider<AppInfo> commonProvider,
                                                            Provider<AnalyticsTracker> settingsProvider,
                                                            Provider<Bus> analyticsProvider,
                                                            Provider<JobDispatcher> apiProvider,
                                                            Provider<PrefsWrapper> prefsProvider) {
        // The factory only wraps the providers; nothing is resolved until injectMembers runs.
        return new FloorPlanFragmentInjector(eaProvider, commonProvider, settingsProvider, analyticsProvider, apiProvider, prefsProvider);
    }

    @Override
    public void injectMembers(FloorPlanFragment mapFragment) {
        // A null fragment throws before any provider is asked for a value.
        if (mapFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fragment's field is set first, then this fragment's own fields.
        BaseFragmentInjector.injectThemeManager(mapFragment, eaProvider);
        mapFragment.appInfo = commonProvider.get();
        mapFragment.analyticsTracker = settingsProvider.get();
        mapFragment.eventBus = analyticsProvider.get();
        mapFragment.jobDispatcher = apiProvider.get();
        // eventBus and secondEventBus come from the same Bus provider through two separate get()
        // calls. Whether both fields hold one instance depends on how that provider is scoped.
        mapFragment.secondEventBus = analyticsProvider.get();
        mapFragment.prefsWrapper = prefsProvider.get();
    }
}
