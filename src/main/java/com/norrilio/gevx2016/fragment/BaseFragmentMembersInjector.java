/*
 * Assigns the five injected fields of a BaseBackStackFragment (theme manager, app info, analytics
 * tracker, event bus and banner manager) from javax.inject Providers under dagger's
 * MembersInjector contract. The constructor or create() captures the providers, and
 * injectMembers() then calls get() on each of them for every fragment passed in. The three static
 * helpers set only the banner field, and all of them go through injectBannerController.
 */
package com.norrilio.gevx2016.fragment;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseBackStackFragment> {
    /**
     * Provider names do not match the fields they fill: contextProvider sets themeManager,
     * settingsProvider sets appInfo, analyticsProvider sets analyticsTracker and busProvider sets
     * eventBus.
     */
    private final Provider<ThemeManager> contextProvider;
    private final Provider<AppInfo> settingsProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<com.squareup.otto.Bus> busProvider;
    private final Provider<BannerManager> bannerControllerProvider;

    public BaseFragmentMembersInjector(Provider<ThemeManager> contextProvider, Provider<AppInfo> settingsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<com.squareup.otto.Bus> busProvider, Provider<BannerManager> bannerControllerProvider) {

        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.busProvider = busProvider;
        this.bannerControllerProvider = bannerControllerProvider;
    }

    @Override
    public void injectMembers(BaseBackStackFragment instance) {
        // A null target fails before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.themeManager = contextProvider.get();
            instance.appInfo = settingsProvider.get();
            instance.analyticsTracker = analyticsProvider.get();
            instance.eventBus = busProvider.get();
            // bannerController is package-private in BaseBackStackFragment, which is why direct
            // assignment works from this package; onBackStackChanged relies on it being set.
            instance.bannerController = bannerControllerProvider.get();
        }
    }

    public static MembersInjector<BaseBackStackFragment> create(Provider<ThemeManager> contextProvider, Provider<AppInfo> settingsProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<com.squareup.otto.Bus> busProvider, Provider<BannerManager> bannerControllerProvider) {
        return new BaseFragmentMembersInjector(contextProvider, settingsProvider, analyticsProvider, busProvider, bannerControllerProvider);
    }

    /**
     * Sets only the banner field and, unlike injectMembers, does not test the instance, so a null
     * instance throws NullPointerException on the assignment itself.
     */
    public static void injectBannerController(BaseBackStackFragment instance, Provider<BannerManager> bannerControllerProvider) {
        instance.bannerController = bannerControllerProvider.get();
    }

    /**
     * Alias with exactly the same effect as injectBannerController.
     */
    public static void injectBannerManager(BaseBackStackFragment instance, Provider<BannerManager> bannerControllerProvider) {
        injectBannerController(instance, bannerControllerProvider);
    }

    /**
     * A third alias for the same single-field injection.
     */
    public static void inject(BaseBackStackFragment instance, Provider<BannerManager> bannerControllerProvider) {
        injectBannerController(instance, bannerControllerProvider);
    }
}
