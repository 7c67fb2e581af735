/*
 * Holds injected service fields for the fragments that extend it. The fields are public so that
 * injectors in other packages, such as FragmentInjector, can assign them directly.
 * FragmentInjector.inject sets themeManager from a provider; the other fields are set elsewhere.
 * The fields hold values only after injection has run, so subclasses cannot rely on them in
 * constructors or field initializers.
 */
package com.norrilio.gevx2016.fragment.injection;

import android.support.v4.app.Fragment;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Fragment with the full set of app services, filled by FragmentMembersInjector.
 */
public abstract class InjectableFragment extends Fragment {
    /**
     * Assigned by FragmentInjector.inject(InjectableFragment, ...) from the provider's get(), once
     * per call.
     */
    @Inject public ThemeManager themeManager;
    @Inject public AppInfo dataSource;
    @Inject public AnalyticsTracker preferences;
    /**
     * eventBus and eventBusSecondary both have the type Bus and carry no qualifier here.
     */
    @Inject public Bus eventBus;
    @Inject public Bus eventBusSecondary;
    @Inject public JobDispatcher analyticsTracker;
    @Inject public DataLoader eventRepository;
    @Inject public HelloLoader listingStore;
    @Inject public ChannelRepository configProvider;
    @Inject public BannerManager bannerProvider;
    @Inject public UserSession searchStore;
    @Inject public ConnectivityMonitor exhibitorProvider;
    @Inject public FilterStore exhibitorCache;
    @Inject public MessageStore exhibitorRepository;
    @Inject public GevxApi logger;
    @Inject public PrefsWrapper resourceSet;
}
