/*
 * Fills the dependency fields of fragments by passing Providers from one shared ComponentRegistry
 * to per-fragment injector classes. Each typed inject overload builds that fragment's injector
 * with create, hands it providers in the injector's parameter order, and at once calls
 * injectMembers on the fragment. Java chooses the overload from the argument's compile-time type,
 * not its runtime class. So a fragment passed through an Object reference reaches inject(Object),
 * which hands it to the registry instead of its own injector. The component keeps no state beyond
 * the registry reference.
 */
package com.norrilio.gevx2016.di.component;

import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.data.helpers.PeopleFilter;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.fragment.ActivityFeedsFragment;
import com.norrilio.gevx2016.fragment.ActivityFeedsFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.BaseFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorContainerFragmentInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragmentInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorPagerFragment;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorPagerFragmentInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorSearchListingFragment;
import com.norrilio.gevx2016.fragment.exhibitor.data.CompanyDataSource;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorRepository;
import com.norrilio.gevx2016.fragment.speakers.SpeakerPagerFragment;
import com.norrilio.gevx2016.fragment.speakers.SpeakerPagerFragmentMembersInjector;
import com.norrilio.gevx2016.fragment.speakers.SpeakerSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorFragment_MembersInjector;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment;
import com.norrilio.gevx2016.fragment.sponsor.SponsorSearchListingFragment_MembersInjector;
import com.norrilio.gevx2016.hello.ui.chat.MessageListFragment;
import com.norrilio.gevx2016.hello.ui.chat.MessageListFragmentInjector;
import com.norrilio.gevx2016.hellodata.channel.ChannelRepository;
import com.norrilio.gevx2016.hellodata.store.ChannelManager;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.leads.fragments.AddLeadFragment;
import com.norrilio.gevx2016.leads.fragments.AddLeadFragmentInjector;
import com.norrilio.gevx2016.leads.fragments.LeadsListingFragment;
import com.norrilio.gevx2016.leads.fragments.LeadsListingFragmentMembersInjector;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.maps.FloorPlanFragment;
import com.norrilio.gevx2016.maps.FloorPlanFragmentInjector;
import com.norrilio.gevx2016.meetings.fragments.MeetingSlotsPagerFragment;
import com.norrilio.gevx2016.meetings.fragments.MeetingSlotsPagerFragmentInjector;
import com.norrilio.gevx2016.meetings.fragments.SendMeetingInviteFragment;
import com.norrilio.gevx2016.meetings.fragments.SendMeetingInviteFragmentInjector;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.ticket.EventTicketFragment;
import com.norrilio.gevx2016.ticket.EventTicketFragmentMembersInjector;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Component of one fragment: its fields through its checked-in injector where it has one, else its
 * @Inject fields by type.
 */
public class FragmentComponent {
    /**
     * Registry that every provider and the catch-all injection come from; set once in the
     * constructor and never reassigned.
     */
    private final ComponentRegistry app;

    /**
     * Package-private, so only classes in this package can create the component; a null registry
     * is not rejected here and would fail with a NullPointerException at the first p or inject
     * call.
     */
    FragmentComponent(ComponentRegistry app) {
        this.app = app;
    }

    /**
     * Asks the registry for a Provider of the given class; the type parameter ties the Provider's
     * element type to the Class argument, so p(Bus.class) yields a Provider<Bus>.
     */
    private <T> Provider<T> p(Class<T> type) {
        return app.provider(type);
    }

    /**
     * Passes only the five shared providers: ThemeManager, AppInfo, AnalyticsTracker, Bus and
     * BannerManager; the SpeakerSearchListingFragment overload also reuses it for its first pass.
     */
    public void inject(BaseBackStackFragment fragment) {
        BaseFragmentMembersInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(BannerManager.class)).injectMembers(fragment);
    }

    /**
     * The same five shared providers come first, then the pager's own PeopleRepository2,
     * PeopleFilter, AppConfig and JobManager, nine arguments in all.
     */
    public void inject(SpeakerPagerFragment fragment) {
        SpeakerPagerFragmentMembersInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(BannerManager.class), p(PeopleRepository2.class), p(PeopleFilter.class),
                p(AppConfig.class), p(JobManager.class)).injectMembers(fragment);
    }

    /**
     * Runs two passes in order: first the base injector for the shared fields, then the registry's
     * type-based injection for the rest.
     */
    public void inject(SpeakerSearchListingFragment fragment) {
        // The cast makes Java pick the BaseBackStackFragment overload; without it,
        // inject(fragment) would resolve to this same method and recurse until the stack
        // overflows.
        inject((BaseBackStackFragment) fragment);
        // The second pass takes the same route as inject(Object).
        app.inject(fragment);
    }

    public void inject(ExhibitorListingFragment fragment) {
        // Arguments are matched by position, and this injector's order puts JobManager before
        // BannerManager, unlike the other overloads; keep that order when editing.
        ExhibitorListingFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(JobManager.class), p(BannerManager.class), p(CompanyDataSource.class))
                .injectMembers(fragment);
    }

    public void inject(ExhibitorContainerFragment fragment) {
        ExhibitorContainerFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(BannerManager.class)).injectMembers(fragment);
    }

    public void inject(ExhibitorPagerFragment fragment) {
        // Five shared providers plus ExhibitorRepository.
        ExhibitorPagerFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(BannerManager.class), p(ExhibitorRepository.class)).injectMembers(fragment);
    }

    public void inject(ExhibitorSearchListingFragment fragment) {
        // The exhibitor and sponsor search listings take the same six providers: the five shared
        // ones and PrefsWrapper.
        ExhibitorSearchFragmentMembersInjector.create(p(ThemeManager.class), p(AppInfo.class),
                p(AnalyticsTracker.class), p(Bus.class), p(BannerManager.class), p(PrefsWrapper.class))
                .injectMembers(fragment);
    }

    public void inject(SponsorFragment fragment) {
        SponsorFragment_MembersInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(BannerManager.class)).injectMembers(fragment);
    }

    public void inject(SendMeetingInviteFragment fragment) {
        // The meeting fragments get only four shared providers; no BannerManager is passed.
        SendMeetingInviteFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class)).injectMembers(fragment);
    }

    public void inject(MeetingSlotsPagerFragment fragment) {
        MeetingSlotsPagerFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class)).injectMembers(fragment);
    }

    public void inject(AddLeadFragment fragment) {
        // AddLeadFragment passes ResourceProvider before LeadsDataSource, while
        // LeadsListingFragment passes them the other way round; each order belongs to its own
        // injector.
        AddLeadFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(ResourceProvider.class), p(LeadsDataSource.class)).injectMembers(fragment);
    }

    public void inject(LeadsListingFragment fragment) {
        LeadsListingFragmentMembersInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(LeadsDataSource.class), p(ResourceProvider.class), p(JobDispatcher.class),
                p(AppExecutors.class)).injectMembers(fragment);
    }

    public void inject(EventTicketFragment fragment) {
        // Eight providers: the five shared ones, then JobManager, UserSession and AppConfig.
        EventTicketFragmentMembersInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(BannerManager.class), p(JobManager.class), p(UserSession.class), p(AppConfig.class))
                .injectMembers(fragment);
    }

    public void inject(SponsorSearchListingFragment fragment) {
        SponsorSearchListingFragment_MembersInjector.create(p(ThemeManager.class), p(AppInfo.class),
                p(AnalyticsTracker.class), p(Bus.class), p(BannerManager.class), p(PrefsWrapper.class))
                .injectMembers(fragment);
    }

    public void inject(ActivityFeedsFragment fragment) {
        // Only the four providers without BannerManager.
        ActivityFeedsFragmentMembersInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class)).injectMembers(fragment);
    }

    public void inject(MessageListFragment fragment) {
        // The largest fragment injector: the four leading shared providers, then ten more with
        // BannerManager ninth, fourteen arguments in all.
        MessageListFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(PeopleRepository2.class), p(ChannelRepository.class), p(HelloLoader.class),
                p(UserSession.class), p(BannerManager.class), p(JobDispatcher.class), p(ConnectivityMonitor.class),
                p(AppExecutors.class), p(FilterStore.class), p(ChannelManager.class)).injectMembers(fragment);
    }

    public void inject(FloorPlanFragment fragment) {
        // Four shared providers plus JobDispatcher and PrefsWrapper; no BannerManager.
        FloorPlanFragmentInjector.create(p(ThemeManager.class), p(AppInfo.class), p(AnalyticsTracker.class),
                p(Bus.class), p(JobDispatcher.class), p(PrefsWrapper.class)).injectMembers(fragment);
    }

    /** Fragments without a checked-in injector: their @Inject fields, by type. */
    public void inject(Object fragment) {
        // Chosen only when no more specific overload matches the argument's compile-time type. So
        // a fragment that has its own overload but is held as Object lands here and skips its
        // injector.
        app.inject(fragment);
    }
}
