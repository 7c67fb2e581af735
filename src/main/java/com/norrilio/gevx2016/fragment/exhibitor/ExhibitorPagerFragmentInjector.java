/*
 * Fills the injected fields of an ExhibitorPagerFragment from six providers. It sets the
 * base-class members first: theme manager, app info, analytics tracker, event bus and banner
 * controller. Then it sets the fragment's own analytics tracker and repository. create is a static
 * factory that passes its arguments straight to the constructor.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.FragmentInjector;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

// Referenced classes of package com.norrilio.gevx2016.fragment.exhibitor:
//            ExhibitorPagerFragment

public final class ExhibitorPagerFragmentInjector
    implements MembersInjector<ExhibitorPagerFragment>
{

    /**
     * Arguments are matched by position: ThemeManager, AppInfo, AnalyticsTracker, com.squareup.otto.Bus,
     * BannerManager, ExhibitorRepository. The field names don't follow those types.
     */
    public ExhibitorPagerFragmentInjector(Provider<ThemeManager> provider, Provider<AppInfo> provider1, Provider<AnalyticsTracker> provider2, Provider<com.squareup.otto.Bus> provider3, Provider<BannerManager> provider4, Provider<ExhibitorRepository> provider5)
    {
        contextProvider = provider;
        analyticsProvider = provider1;
        preferencesProvider = provider2;
        clientProvider = provider3;
        bannerProvider = provider4;
        repositoryProvider = provider5;
    }

    public static MembersInjector<ExhibitorPagerFragment> create(Provider<ThemeManager> provider, Provider<AppInfo> provider1, Provider<AnalyticsTracker> provider2, Provider<com.squareup.otto.Bus> provider3, Provider<BannerManager> provider4, Provider<ExhibitorRepository> provider5)
    {
        return new ExhibitorPagerFragmentInjector(provider, provider1, provider2, provider3, provider4, provider5);
    }

    @Override
    public void injectMembers(ExhibitorPagerFragment exhibitorpagerfragment)
    {
        // Fails before any provider is queried, so a null target never gets partially injected.
        if(exhibitorpagerfragment == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else
        {
            // The theme manager and the banner controller are set by shared helper methods; the
            // remaining fields are assigned directly.
            FragmentInjector.injectThemeManager(exhibitorpagerfragment, contextProvider);
            exhibitorpagerfragment.appInfo = analyticsProvider.get();
            ((com.norrilio.gevx2016.fragment.BaseFragment) exhibitorpagerfragment).analyticsTracker = preferencesProvider.get();
            exhibitorpagerfragment.eventBus = clientProvider.get();
            BaseFragmentMembersInjector.injectBannerController(exhibitorpagerfragment, bannerProvider);
            // ExhibitorPagerFragment declares its own analyticsTracker, which hides the
            // BaseFragment field set through the cast above. PageChangeTracker reads this one, so
            // both must be set; each get() call is separate.
            exhibitorpagerfragment.analyticsTracker = preferencesProvider.get();
            exhibitorpagerfragment.repository = repositoryProvider.get();
            return;
        }
    }

    private final Provider<ThemeManager> contextProvider;
    private final Provider<AppInfo> analyticsProvider;
    private final Provider<AnalyticsTracker> preferencesProvider;
    private final Provider<com.squareup.otto.Bus> clientProvider;
    private final Provider<BannerManager> bannerProvider;
    private final Provider<ExhibitorRepository> repositoryProvider;
}
