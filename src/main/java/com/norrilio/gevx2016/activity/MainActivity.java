/*
 * Hosts the app's main screen: a toolbar, a tab bar over a non-swipeable view pager of per-tab
 * fragments, a side drawer with a profile header and a menu, and a rotating sponsor banner.
 * onCreate binds the views, registers with the Otto bus and with the private-apps loader and
 * controller, and then builds the drawer, the pager and the tabs. onResume rebuilds the header and
 * asks analytics and settings to fetch fresh data. Links and drawer items are pushed onto the
 * fragment registered for currentTabIndex when it is a BaseBackStackFragment, while the back key
 * is offered first to the FragmentCallback that a fragment has set. Bus events and listener
 * objects built on this activity call back into these methods, with view work posted through
 * runOnUiThread, and onDestroy removes the bus registration and the listeners added at creation.
 */
package com.norrilio.gevx2016.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.activity.confirmation.LogOutAdapter;
import com.norrilio.gevx2016.activity.confirmation.SignOutAdapter;
import com.norrilio.gevx2016.activity.drawer.DrawerMenuAdapter;
import com.norrilio.gevx2016.activity.drawer.DrawerMenuItem;
import com.norrilio.gevx2016.activity.drawer.DrawerItemViewHolder;
import com.norrilio.gevx2016.activity.drawer.helper.DrawerMenuGrouper;
import com.norrilio.gevx2016.analytics.ScreenNavigationEvent;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.banner.BannerService;
import com.norrilio.gevx2016.banner.SponsorBannerAdapter;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppPreferences;
import com.norrilio.gevx2016.common.EventConfigStore;
import com.norrilio.gevx2016.common.EventManager;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ObjectUtils;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.sponsor.data.SponsorCache;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.events.EditProfileButtonClickEvent;
import com.norrilio.gevx2016.events.MenuApiUpdatedEvent;
import com.norrilio.gevx2016.events.ReceiveTotalMessageCount;
import com.norrilio.gevx2016.events.SponsorBannerEvent;
import com.norrilio.gevx2016.events.SponsorLogosDownloadedEvent;
import com.norrilio.gevx2016.events.SponsorsListFetchedEvent;
import com.norrilio.gevx2016.events.UserProfileFetchedEvent;
import com.norrilio.gevx2016.events.ViewSessionClickedEvent;
import com.norrilio.gevx2016.fragment.ActivityFeedsFragment;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.feed.loader.PrivateAppsLoader;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.injection.EmptyFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.SearchFragment;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.TrackableFragment;
import com.norrilio.gevx2016.fragment.callbacks.BackButtonHost;
import com.norrilio.gevx2016.fragment.host.ChatHostActivity;
import com.norrilio.gevx2016.fragment.callbacks.DrawerHost;
import com.norrilio.gevx2016.fragment.callbacks.EventLogoutHost;
import com.norrilio.gevx2016.fragment.host.FloatingViewHost;
import com.norrilio.gevx2016.fragment.host.LeadsToolbarHost;
import com.norrilio.gevx2016.fragment.host.NotesToolbarHost;
import com.norrilio.gevx2016.fragment.callbacks.Refreshable;
import com.norrilio.gevx2016.fragment.callbacks.TabBarHost;
import com.norrilio.gevx2016.fragment.sponsor.SponsorsListener;
import com.norrilio.gevx2016.fragment.sponsor.banner.SponsorBannerFragment;
import com.norrilio.gevx2016.fragment.sponsor.model.SponsorsContent;
import com.norrilio.gevx2016.hello.ui.chat.ChatFragment;
import com.norrilio.gevx2016.helper.model.MenuItemTransformer;
import com.norrilio.gevx2016.featured.FeaturedListFragment;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.loaders.ProfileLoader;
import com.norrilio.gevx2016.util.AppSettings;
import com.norrilio.gevx2016.loaders.privateapps.PrivateAppsController;
import com.path.android.jobqueue.JobManager;
import com.norrilio.gevx2016.meetings.manager.MeetingManager;
import com.norrilio.gevx2016.model.DeviceTokenResponseWrapper;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.LogoutResponseWrapper;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.TabItem;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.services.RegistrationIntentService;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.ticket.EventTicketFragment;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.DebugLog;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.utils.PlayServicesUtils;
import com.norrilio.gevx2016.utils.SponsorRotator;
import com.norrilio.gevx2016.widget.BannerViewPager;
import com.norrilio.gevx2016.widget.NonSwipeableViewPager;
import com.norrilio.gevx2016.widget.RegisteredFragmentPagerAdapter;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.norrilio.gevx2016.widget.TabLayout;
import com.norrilio.gevx2016.widget.popup.PopupHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        DrawerItemViewHolder.DrawerItemClickListener,
        SponsorsListener,
        FloatingViewHost, TabBarHost,
        DrawerHost, BackButtonHost,
        NotesToolbarHost,
        ChatHostActivity, LeadsToolbarHost, EventLogoutHost {
    /**
     * Request codes matched in onActivityResult. A REQUEST_PROFILE result can carry a
     * "session-clicked" flag, and an OK REQUEST_AVATAR_TO_S3 result triggers a profile reload.
     */
    private static final int REQUEST_PROFILE = 100;
    private static final int REQUEST_AVATAR_TO_S3 = 101;
    /**
     * The edit profile drawer item starts ProfileActivity with this code, and any result for it
     * clears pendingMenuKey so that the item can be opened again.
     */
    private static final int REQUEST_PUHLISHSESSION_TO_S3 = 1002;

    private static final String TAG = "MainActivity";

    /**
     * Argument key that getHelloId reads when it compares two chat fragments.
     */
    private static final String ARG_HELLO_ID = "ARG_HELLO_ID";

    /**
     * These are static, so every instance shares them: a file chooser stores its callback here,
     * and onActivityResult answers it and clears it. cameraImagePath is used as the result when an
     * OK result for request 1 carries no data string.
     */
    public static String cameraImagePath;
    public static ValueCallback<Uri> uploadCallback;
    public static ValueCallback<Uri[]> uploadCallbackLollipop;

    /**
     * Index of the tab whose registered fragment receives link and drawer navigation, screen
     * tracking and the banner's current fragment. It starts at the first tab.
     */
    public int currentTabIndex = 0;

    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.btnSearch)
    ImageView btnSearch;
    @Bind(R.id.btnEmail)
    ImageView btnEmail;
    @Bind(R.id.btn_event_logout)
    ImageView btnEventLogout;
    @Bind(R.id.toolbar_badge)
    TextView toolbarBadge;
    @Bind(R.id.btnProfile)
    ImageView btnProfile;
    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;
    @Bind(R.id.chatView)
    SimplePersonInfoView chatView;
    /**
     * Not bound by Butter Knife. setupViewPager looks it up by id and attaches the adapter.
     */
    NonSwipeableViewPager viewPager;
    @Bind(R.id.in_app_banner)BannerViewPager appBannerViewPager;
    /**
     * Avatar image in the drawer header. It is found only after onCreate inflates the header, and
     * updateProfileHeader loads the user's picture into it.
     */
    ImageView avatarView;
    @Bind(R.id.toolbar)
    View mToolBar;

    // link intent that arrived before the current tab fragment existed
    Intent pendingIntent;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Inflated drawer header. updateProfileHeader finds all of its views inside it, so it must be
     * set before that method runs.
     */
    private View navHeaderView;
    private DrawerMenuAdapter drawerAdapter;

    /**
     * Found by id in onCreate before setupViewPager and setupTabs, which attach listeners to it
     * and fill it.
     */
    TabLayout tabLayout;
    SponsorBannerAdapter sponsorBannerAdapter;

    @Bind(R.id.ll_profile)
    LinearLayout profileButtonView;

    @Bind(R.id.ll_deleteAll)
    LinearLayout deleteAllButtonView;

    @Bind(R.id.btnDelete)
    Button btnDelete;

    @Inject com.squareup.otto.Bus eventBus3;
    @Inject MenuManager menuStore;
    @Inject DataLoader menuItemStore;
    /**
     * JobManager that receives ScreenNavigationEvent jobs in the background when a link or a
     * drawer item opens a screen.
     */
    @Inject com.path.android.jobqueue.JobManager eventTracker;
    @Inject AnalyticsTracker analyticsHelper;
    @Inject ProfileLoader profileLoader;
    @Inject MeetingManager meetingManager;
    @Inject PrivateAppsController privateAppsController;
    @Inject JobManager jobManager;
    @Inject BannerManager bannerManager;
    @Inject SponsorCache sponsorManager;
    @Inject UserSession userSession;
    @Inject SponsorRotator sponsorRotator;
    @Inject PrivateAppsLoader privateAppsLoader;
    @Inject PeopleRepository2 peopleManager;
    @Inject EventConfigStore eventConfigStore;
    @Inject AppSettings appSettings;

    /**
     * Created in setupViewPager. setupTabs throws while it is still null, and link, drawer, banner
     * and tracking code all read the current tab's fragment from it.
     */
    TabPagerAdapter pagerAdapter;
    /**
     * Views tinted by the theme through getMenuItems. onCreate adds the tab bar to this list with
     * the primary color.
     */
    private ArrayList<ColoredView> tabContainers = new ArrayList<ColoredView>();
    /**
     * Weak reference, so this field alone does not keep the PopupHelper alive, and readers have to
     * check get() for null.
     */
    WeakReference<PopupHelper> popupRef;
    private ViewGroup rootContainer;
    /**
     * True until showBackgroundOnce has faded the background out once.
     */
    private boolean needsBannerAnimation = true;
    /**
     * When false, the next onStart skips screen tracking. handleLinkIntent sets it to false, and
     * onStart and onStop set it back to true.
     */
    private boolean restoreFragmentOnStart = true;
    private Handler handler;
    private View tabShadow;
    /**
     * Key of the drawer item that was last opened, so a second tap on the same key only closes the
     * drawer. navigateBack and the edit profile result clear it.
     */
    private String pendingMenuKey;
    /**
     * Read on each resume from the launching intent's "private-apps-status" extra, and false when
     * the extra is absent.
     */
    public boolean privateAppsStatus;
    /**
     * Found in onCreate and faded out once by showBackgroundOnce.
     */
    ImageView backgroundImageView;
    /**
     * A state listener which lets us know if Private App Access was granted so that any relevant data
     * can be updated or fetched; such as Notes/Notifications etc.
     */
    private PrivateAppsLoader.StateListener profileListener = new MainActivityStateListener(this);

    /**
     * Added to bannerManager on each resume if it is not already there, and removed in onDestroy.
     */
    private BannerManager.BannerListener bannerListener = new BannerStateListener(this);

    /**
     * Makes the tab bar and the toolbar visible and fades both in from fully transparent over 1500
     * ms, sharing one AlphaAnimation. bannerManager is told that the tabs are showing.
     */
    final void showToolbarAnimated(){
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(1500);
        tabLayout.setVisibility(View.VISIBLE);
        bannerManager.setTabsVisible(true);
        mToolBar.setVisibility(View.VISIBLE);
        tabLayout.startAnimation(alphaAnimation);
        mToolBar.startAnimation(alphaAnimation);
    }

    /**
     * Asks the current tab's fragment to reload, but only if it implements FragmentCallback. While
     * the pager has not yet registered a fragment at currentTabIndex, nothing happens.
     */
    final void refreshCurrentFragment() {
        final Fragment currentFragment = pagerAdapter.getRegisteredFragment(currentTabIndex);
        if (currentFragment != null && (currentFragment instanceof FragmentCallback)) {
            final FragmentCallback fragmentCallback = (FragmentCallback) currentFragment;
            fragmentCallback.refreshContent();
        }
    }

    /**
     * The hasListener check keeps repeated resumes from adding the same listener twice, while
     * start() runs on every call.
     */
    private void registerBannerListener() {
        if (!bannerManager.hasListener(bannerListener)) {
            bannerManager.addListener(bannerListener);
        }

        bannerManager.start();
    }

    /**
     * Contract for fragments that handle back and refresh. A fragment registers through
     * setFragmentCallback, and navigateBack asks it first whether it consumes the press and then
     * whether it is at its root.
     */
    public interface FragmentCallback {
        boolean consumeBackPress();

        boolean isAtRoot();

        void refreshContent();
    }

    private FragmentCallback fragmentCallback;

    /**
     * Checks every tab menu item whose link resource is sessions or session sets (ignoring case)
     * and moves both the tab bar and the pager to it without animation. The loop does not stop at
     * a match, so with matches at tabs 1 and 3 the pager ends on tab 3. With no match, the current
     * tab stays.
     */
    private void selectSessionsTab() {
        for (int i = 0; i < MenuManager.getInstance().getTabMenuItems().size(); i++) {
            MenuItem item = (MenuItem) MenuManager.getInstance().getTabMenuItems().get(i);
            if (item.getLink() != null && item.getLink().resourceName != null &&
                    (item.getLink().resourceName.equalsIgnoreCase(LinkFragmentFactory.ResourceType.SESSIONS.getResourceName())
                            || item.getLink().resourceName.equalsIgnoreCase(LinkFragmentFactory.ResourceType.SESSION_SETS.getResourceName()))) {
                tabLayout.setToCurrentItem(i);
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    /**
     * Whether updatePrivateApps has already fetched once, so that later calls refresh instead.
     */
    boolean privateAppsStarted = false;

    /**
     * Does nothing while logged out. Otherwise it resets the controller, fetches on the first call
     * and refreshes on every later call. The flag is set only after that first fetch.
     */
    final void updatePrivateApps() {

        if (!userSession.isLoggedIn()) {
            return;
        }

        privateAppsController.reset();
        if (privateAppsStarted) {
            privateAppsController.refresh();
        } else {
            privateAppsController.fetch();
            privateAppsStarted = true;
        }
    }

    /**
     * The private-apps loader is reset and reloaded even without a user. The profile request
     * itself needs a user and reports back through UserProfileCallback.
     */
    final void refreshUserProfile() {
        privateAppsLoader.reset();

        privateAppsLoader.load();

        final User user = userSession.getUser();
        if (user == null) {
            return;
        }
        // skipped for a logged-in user when Hello is enabled
        if (!userSession.isLoggedIn() || !appSettings.getSettings().isHelloEnabled()) {
            profileLoader.loadProfile(user.getId(), 100, new UserProfileCallback(this));
        }
    }

    /**
     * The flag limits the fade to one run per activity instance, however many times private access
     * is granted.
     */
    private void showBackgroundOnce() {
        if (needsBannerAnimation) {
            fadeOutView(backgroundImageView, new BackgroundFadeListener(this));
            needsBannerAnimation = false;
        }
    }

    /**
     * Sizes the drawer and sets its lock mode from the profile module flag and the grouped drawer
     * items. Without the profile module, the drawer is locked closed and the profile button is
     * hidden, but any grouped items then unlock it and show the button again. With the profile
     * module and no items, neither branch runs and the layout's defaults stay.
     */
    private void setupDrawer() {

        boolean profileModule = AppPreferences.getInstance().getEventConfig().isProfileModule();
        final List<MenuItem> menuItems = AppPreferences.getInstance().getDrawerMenuItems();
        final Map<String, List<MenuItem>> parentChildMap = AppPreferences.getInstance().getDrawerMenuChildren();
        MenuManager.sortMenuItems(menuItems);
        // groupItems gets false here, the same flag that updateProfileHeader passes for a visitor
        // without a profile card.
        Map<MenuItem, List<MenuItem>> mappedItems = DrawerMenuGrouper.getInstance().groupItems(false, menuItems, parentChildMap);

        boolean hasDrawerItems = mappedItems != null && !ObjectUtils.isEmpty(mappedItems);
        // the drawer takes 90% of the screen width
        int width = getResources().getDisplayMetrics().widthPixels;

        final DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        // For example, a 1080 px wide screen gives a 972 px drawer; the int cast drops any
        // fraction.
        params.width = (int) (width * 0.9);
        navigationView.setLayoutParams(params);

        // register click listener
        navigationView.setNavigationItemSelectedListener(this);
        if (!profileModule) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            btnProfile.setVisibility(View.GONE);
        }

        if (hasDrawerItems) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            btnProfile.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the button has just been hidden, so it works once the
        // button is shown again.
        btnProfile.setOnClickListener(new ProfileButtonClickListener(this));
    }

    /**
     * Rebuilds the drawer header for the current user and installs a new drawer adapter. It needs
     * navHeaderView, so it runs only after onCreate has inflated the header. onResume, login
     * success and the profile-fetched event all call it again.
     */
    final void updateProfileHeader() {

        boolean profileModule = AppPreferences.getInstance().getEventConfig().isProfileModule();

        final User user = userSession.getUser();
        final RecyclerView recyclerView = (RecyclerView) navHeaderView.findViewById(R.id.recycler_view_profile_drawer);
        final Button logoutButton = (Button) navHeaderView.findViewById(R.id.btnLogout);
        final Button loginButton = (Button) navHeaderView.findViewById(R.id.btnLogin);
        final TextView userName = (TextView) navHeaderView.findViewById(R.id.username);
        final TextView userPosition = (TextView) navHeaderView.findViewById(R.id.position);
        final TextView userCompany = (TextView) navHeaderView.findViewById(R.id.company);
        final TextView loginLabel = (TextView) navHeaderView.findViewById(R.id.login_text);

        //Text color
        userName.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        loginButton.setBackgroundColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        logoutButton.setBackgroundColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        loginButton.setTextColor(0xffffffff);
        logoutButton.setTextColor(0xffffffff);
        // setBackground replaces the color set above with the rounded shape. The cast below needs
        // that drawable to be a GradientDrawable so that its fill can take the primary color.
        loginButton.setBackground(android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.rounded_corner_login_logout));
        ((GradientDrawable) loginButton.getBackground()).setColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        logoutButton.setBackground(android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.rounded_corner_login_logout));

        ((GradientDrawable) logoutButton.getBackground()).setColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));

        final List<MenuItem> menuItems = AppPreferences.getInstance().getDrawerMenuItems();
        final Map<String, List<MenuItem>> parentChildMap = AppPreferences.getInstance().getDrawerMenuChildren();
        MenuManager.sortMenuItems(menuItems);
        // Stays null in the else branch when either drawer list is empty, and the recycler view
        // then keeps whatever adapter it had before.
        List<DrawerMenuItem> adapterItems = null;
        // A user gets the profile card only when the profile module is on; a user without it takes
        // the else branch.
        if (user != null && profileModule) {
            // populate the user profile card
            if (user.getAvatar() != null) {
                ImageLoader.getInstance()
                        .displayImage(user.getAvatar(), avatarView);
            }

            userName.setText(user.getFullName());
            userPosition.setText(user.getJobTitle());
            userCompany.setText(user.getCompany());

            loginButton.setVisibility(View.GONE);
            loginLabel.setVisibility(View.GONE);
            userName.setVisibility(View.VISIBLE);
            userPosition.setVisibility(View.VISIBLE);
            userCompany.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);

            // create logged in drawer menu items and set the adapter
            Map<MenuItem, List<MenuItem>> mappedItems = DrawerMenuGrouper.getInstance().groupItems(true, menuItems, parentChildMap);
            adapterItems = DrawerMenuGrouper.getInstance().createDrawerItems(mappedItems);

        } else {
            // user not logged in.
            if (!profileModule) {
                loginLabel.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
            } else {
                loginButton.setVisibility(View.VISIBLE);
                loginLabel.setVisibility(View.VISIBLE);
            }
            userName.setVisibility(View.GONE);
            userPosition.setVisibility(View.GONE);
            userCompany.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            if (!ObjectUtils.isEmpty((Object) menuItems) && !ObjectUtils.isEmpty((Object) parentChildMap)) {
                // but drawer menu items might be available so we show them
                Map<MenuItem, List<MenuItem>> mappedItems = DrawerMenuGrouper.getInstance().groupItems(false, menuItems, parentChildMap);
                adapterItems = DrawerMenuGrouper.getInstance().createDrawerItems(mappedItems);
            }
        }

        // Finds the first item named profile (ignoring case) and swaps it with position 0, so [A,
        // B, Profile] becomes [Profile, B, A]. Without such an item, the order is left unchanged.
        if (adapterItems != null) {
            // the profile item goes first
            for (int i = 0; i < adapterItems.size(); i++) {
                if (adapterItems.get(i).getItem().getName().equalsIgnoreCase("profile")) {
                    Collections.swap(adapterItems, i, 0);
                    break;
                }
            }
            // A fresh adapter and layout manager are set on every call, so earlier drawer item
            // state is not carried over.
            drawerAdapter = new DrawerMenuAdapter(this, adapterItems, menuItemStore);
            recyclerView.setAdapter(drawerAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        // Both listeners are set on every rebuild, whether or not their buttons are visible.
        loginButton.setOnClickListener(new ModalLoginClickListener(this));
        logoutButton.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Builds the tab pager and wires the tab bar to it. onPostCreate later calls
     * setOnDataChangedListener again with another listener.
     */
    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so switching among nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);

        pagerAdapter.setOnDataChangedListener(new TabAdapterChangeListener(this));

        tabLayout.setOnReselectedTabListener(new TabSelectedListener(this));

        // set behavioral callbacks for the page view
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        tabLayout.setDistributeEvenly(true);
        // Starts on the first tab, which matches the initial currentTabIndex of 0.
        viewPager.setCurrentItem(0, false);

    }

    /**
     * Refreshes the current child of the given container fragment.
     */
    final void refreshFragment(final Fragment fragment) {
        // Tabs without their own stack (web pages, placeholders) have no child to refresh.
        if (!(fragment instanceof BaseBackStackFragment)) {
            return;
        }

        final BaseBackStackFragment container = (BaseBackStackFragment) fragment;
        // The child may be null or may not implement Refreshable, and then nothing is refreshed.
        final Fragment child = container.getTopVisibleFragment(fragment.getChildFragmentManager());
        if (child instanceof Refreshable) {
            ((Refreshable) child).refresh();
        }
    }

    /**
     * Kept so that showEventLogoutDialog can tell whether a confirmation is already on screen.
     */
    com.orhanobut.dialogplus.DialogPlus eventLogoutDialog;

    /**
     * A new confirmation is built and shown only when there is no dialog yet or isShowing() returns false
     * on the previous one, so repeated taps do not stack dialogs.
     */
    final void showEventLogoutDialog() {
        // show the dialog
        if (eventLogoutDialog == null || !eventLogoutDialog.isShowing()) {
            View dialogContent =
                    LayoutInflater
                            .from(this)
                            .inflate(R.layout.event_logout_header, null);
            TextView description =
                    (TextView) dialogContent.findViewById(R.id.event_logout_description);
            // The event name is read from EventManager each time a new dialog is built.
            description.setText("Are you sure you want sign out of the\n" + EventManager.getInstance().getEventName() + " event?");

            com.orhanobut.dialogplus.DialogPlusBuilder diaBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
            // Not cancelable, so the dialog waits for a choice from the SignOutAdapter list, which
            // DialogItemClickListener handles.
            diaBuilder.setCancelable(false);
            diaBuilder.setHeader(dialogContent);
            diaBuilder.setAdapter(new SignOutAdapter());
            diaBuilder.setOnItemClickListener(new DialogItemClickListener(this));
            eventLogoutDialog = diaBuilder.create();
            eventLogoutDialog.show();
        }
    }

    /**
     * refreshMenuItems reports whether the tab bar is visible, so this acts only while the bar is
     * hidden and a repeated call does not restart the animation. It moves the bar back to its
     * resting place, fades it in and tells bannerManager that the tabs are showing.
     */
    @Override
    public void showTabs() {
        if (tabLayout != null && !refreshMenuItems()) {
            tabLayout.animate().translationY(0).alpha(1.0f).setListener(new MainActivityAnimationEndListener(this));
            tabLayout.setVisibility(View.VISIBLE);
            tabShadow.setVisibility(View.VISIBLE);
            bannerManager.setTabsVisible(true);
        }
    }

    @Override
    public void hideTabs() {
        // Acts only while the bar is visible. It animates the bar down by its own height while
        // fading it out, sets the bar and its shadow GONE in the same call, and tells
        // bannerManager that the tabs are hidden.
        if (tabLayout != null && refreshMenuItems()) {
            tabLayout.animate().translationY(tabLayout.getHeight()).alpha(0.0f).setListener(new MainActivityAnimationEndListenerAlt(this));
            tabLayout.setVisibility(View.GONE);
            tabShadow.setVisibility(View.GONE);
            bannerManager.setTabsVisible(false);
        }
    }

    /**
     * Returns true exactly when the tab bar is VISIBLE; INVISIBLE and GONE both give false.
     */
    public boolean refreshMenuItems() {
        if (tabLayout.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Binds the banner pager to the manager before starting BannerService, then adds the sponsor
     * fragment unless one is already attached.
     */
    final void startBannerService() {
        appBannerViewPager.bindManager(bannerManager);
        startService(new Intent(this, BannerService.class));
        addSponsorFragment(SponsorBannerFragment.newInstance());
    }

    /**
     * Hides the banner before it stops the service. onDestroy calls this only while bannerManager
     * reports that the service is running.
     */
    final void stopBannerService() {
        appBannerViewPager.hideBanner();

        stopService(new Intent(this, BannerService.class));
    }

    /**
     * The sponsor banner fragment has no view: it loads the sponsors, whose SponsorsListFetchedEvent
     * shows them in the banner.
     */
    final void addSponsorFragment(Fragment fragment) {
        // The tag lookup stops a second sponsor fragment from being added on later calls.
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        if (getSupportFragmentManager().findFragmentByTag("sponsor-banner") == null) {
            getSupportFragmentManager().beginTransaction().add(fragment, "sponsor-banner").commitAllowingStateLoss();
        }
    }

    @Override
    public View getDrawer() {
        return mDrawer;
    }

    @Override
    public void clearPendingMenu() {
        // After this, the next drawer tap on any key opens its item instead of only closing the
        // drawer.
        if (pendingMenuKey != null) {
            pendingMenuKey = null;
        }
    }

    /**
     * Back navigation, also run by onBackPressed and refreshContent. The current fragment gets the
     * first chance to consume the press. If it does not, a non-root screen takes default back on
     * the first tab and otherwise jumps to tab 0. A root screen does the same, unless it is the
     * featured home list, which takes default back. With no fragment callback, default back runs.
     */
    public void navigateBack() {
        // Every back navigation first forgets the drawer item that was open.
        clearPendingMenu();
        if (fragmentCallback == null || !fragmentCallback.consumeBackPress()) {
            if (fragmentCallback != null && !fragmentCallback.isAtRoot()) {
                if (viewPager.getCurrentItem() == 0) {
                    super.onBackPressed();
                } else {
                    tabLayout.resetSelection();
                    viewPager.setCurrentItem(0, false);
                }
            } else {
                if (fragmentCallback == null) {
                    super.onBackPressed();
                    return;
                }
                if (!(fragmentCallback instanceof FeaturedListFragment)) {
                    tabLayout.resetSelection();
                    viewPager.setCurrentItem(0, false);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    public interface DrawerStateListener {
    }

    /**
     * Kept apart from eventLogoutDialog so that the two confirmations are tracked independently.
     */
    com.orhanobut.dialogplus.DialogPlus logoutDialog;

    public void showLogoutDialog() {
        // Uses the same guard as showEventLogoutDialog: a new non-cancelable dialog is built only
        // when none is showing, and the list choice goes to MainMenuClickListener.
        if (logoutDialog == null || !logoutDialog.isShowing()) {
            View dialogContent =
                    LayoutInflater
                            .from(this)
                            .inflate(R.layout.event_logout_header, null);
            TextView description =
                    (TextView) dialogContent.findViewById(R.id.event_logout_description);
            description.setText("" + "Are you sure you want to logout?");

            com.orhanobut.dialogplus.DialogPlusBuilder diaBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
            diaBuilder.setCancelable(false);
            diaBuilder.setHeader(dialogContent);
            diaBuilder.setAdapter(new LogOutAdapter());
            diaBuilder.setOnItemClickListener(new MainMenuClickListener(this));
            logoutDialog = diaBuilder.create();
            logoutDialog.show();
        }
    }

    @Override
    public ImageView getEventLogoutButton() {
        return btnEventLogout;
    }

    @Override
    public void slideInChat() {
        // Hides the banner and the tab bar before the base class slides the chat in. slideOutChat
        // restores the tabs.
        appBannerViewPager.setVisibility(View.GONE);
        hideTabs();
        super.slideInChat();
    }

    @Override
    public void slideOutChat() {
        showTabs();
        super.slideOutChat();
    }

    /**
     * Replaces any earlier callback. With null, navigateBack falls back to the default back
     * handling.
     */
    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    @Override
    public void showBackButton() {
        // The null checks cover calls made before ButterKnife.bind has filled btnBack.
        if (btnBack != null) {
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBackButton() {
        if (btnBack != null) {
            btnBack.setVisibility(View.GONE);
        }
    }

    @Override
    public ImageView getEmailButton() {
        return btnEmail;
    }

    @Override
    public Button getHeaderButton() {
        return btnDelete;
    }

    @Override
    protected void refreshContent() {
        navigateBack();
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return tabContainers;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return chatView;
    }

    @Override
    protected View getPrimaryView() {
        return deleteAllButtonView;
    }

    @Override
    protected View getSecondaryView() {
        return profileButtonView;
    }

    @Override
    protected View getTopNavBar() {
        return mToolBar;
    }

    @Override
    protected ImageView getNavImage() {
        return toolbarLogo;
    }

    /**
     * First handles this screen's own request codes, then answers any pending WebView file chooser
     * callback for whatever request arrived.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PROFILE:
                // A missing intent, missing extras or a false flag leaves the tab unchanged.
                if (data != null) {
                    if (data.getExtras() != null && data.getExtras().getBoolean("session-clicked", false)) {
                        // change the active tab to the sessions view.
                        selectSessionsTab();
                    }
                }
                break;
            case REQUEST_AVATAR_TO_S3:
                // Only an OK result reloads the profile and private apps and posts two events that
                // carry the session's current user with SUCCESS status.
                if (resultCode == RESULT_OK) {
                    refreshUserProfile();
                    privateAppsController.fetch();
                    privateAppsController.reset();
                    eventBus.post(new EditProfileButtonClickEvent(userSession.getUser(), JobStatus.SUCCESS));
                    eventBus.post(new UserResponseWrapper(userSession.getUser(), JobStatus.SUCCESS, 1));
                }
                break;
            // Runs for any result code, so leaving ProfileActivity by any route lets the edit
            // profile item be opened again.
            case REQUEST_PUHLISHSESSION_TO_S3: {
                clearPendingMenu();
            }
        }

        // file chooser results
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, the Uri[] callback is used. An OK result for request 1 takes the
            // returned data string, or cameraImagePath when the intent has none.
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (requestCode == 1) {
                    if (null == uploadCallbackLollipop) {
                        return;
                    }
                    if (data != null && data.getDataString() != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    } else if (cameraImagePath != null) {
                        results = new Uri[]{Uri.parse(cameraImagePath)};
                    }
                }
            }
            // The callback is answered and cleared whenever it is set. It gets null when the
            // result was not OK or came for a request code other than 1.
            if (uploadCallbackLollipop != null) {
                uploadCallbackLollipop.onReceiveValue(results);
                uploadCallbackLollipop = null;
            }
        } else {
            // Before API 21, only request 1 is handled. A cancelled result or a missing intent
            // passes null to the callback.
            if (requestCode == 1) {
                if (null == uploadCallback) {
                    return;
                }

                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @Override
    public void updateControls(boolean isViewMode) {
        if (isViewMode) {
            btnProfile.setVisibility(View.GONE);
            btnSearch.setVisibility(View.GONE);
            btnEmail.setVisibility(View.VISIBLE);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            btnProfile.setVisibility(View.VISIBLE);
            btnSearch.setVisibility(View.VISIBLE);
            btnEmail.setVisibility(View.GONE);
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Gives an empty string for a null fragment or for one without arguments. Otherwise it returns
     * the stored hello id, which Bundle.getString returns as null when the key is absent.
     */
    private String getHelloId(Fragment fragment) {
        if (fragment == null || fragment.getArguments() == null) {
            return "";
        }
        return fragment.getArguments().getString(ARG_HELLO_ID);
    }

    /**
     * The back key takes the same fragment-first path as refreshContent.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Sets the launcher icon badge to count through ShortcutBadger, after logging the value.
     */
    void updateShortcutBadge(int count) {
        Log.d(TAG, "updateShortcutBadgeCount: " + count);
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(this, count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored event config is applied before injection and layout when it is present. The
        // search check below also allows it to be null.
        EventConfigResponse eventConfig = EventConfigStore.getInstance().getEventConfig();
        // Created on the looper of the thread running onCreate, which is the main thread.
        handler = new Handler(Looper.myLooper());

        if (eventConfig != null) {
            applyEventConfig(eventConfig);
        }
        // inject dependencies
        getScreenComponent().inject(this);
        loadMenus();
        // The layout has to be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_main);


        ButterKnife.bind(this);
        // Registered after binding, so subscriber methods find their view fields filled.
        eventBus3.register(this);

        // tabLayout and tabShadow have to be found before setupViewPager, setupTabs and showTabs
        // or hideTabs use them.
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabShadow = findViewById(R.id.tabShadow);

        privateAppsLoader.addListener(profileListener);
        privateAppsController.addListener(privateAppsListener);
        // The listeners are added before the first fetch, so they receive its outcome.
        privateAppsController.fetch();

        rootContainer = (ViewGroup) findViewById(R.id.main_root_container);
        backgroundImageView = (ImageView) findViewById(R.id.main_background_image_view);

        // setup the top menu bar
        addTopNavIcon(btnSearch);
        addTopNavIcon(btnBack);
        addTopNavIcon(btnProfile);
        addTopNavIcon(btnEmail);
        addTopNavButton(btnDelete);

        // Search is hidden only when the config is not empty and has the search module turned off.
        if (!ObjectUtils.isEmpty(eventConfig) && !eventConfig.isSearchModule()) {
            btnSearch.setVisibility(View.GONE);
        }

        setupEventLogout(FeatureFlags.isEventLogoutEnabled());

        // setup the nav bar and drawer
        navHeaderView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        // The drawer header inflated just before must exist before setupDrawer and
        // updateProfileHeader read views from it.
        avatarView = (ImageView) navHeaderView.findViewById(R.id.avatar);
        setupDrawer();

        // Make sure to assign theme colors to views as required
        updateProfileHeader();

        View topBar = navHeaderView.findViewById(R.id.top_bar);
        ThemeManager.getInstance().applyBackground(topBar, ThemeManager.ThemeColor.Primary);

        popupRef = new WeakReference<PopupHelper>(new PopupHelper(this));

        // finalize tasks once fully rendered
        final View mainLayout = findViewById(R.id.drawer_layout);
        // Posting to the drawer layout defers the rest of the setup until the view is attached and
        // the current pass has finished.
        mainLayout.post(new DrawerLayoutPostRunnable(this));

        // add our tab bar for color management
        tabContainers.add(new ColoredView(tabLayout, ThemeManager.ThemeColor.Primary));

        btnBack.setOnClickListener(new MainActivityClickListener(this));

        btnSearch.setOnClickListener(new SearchClickListener(this));
        // setupViewPager has to come before setupTabs, which throws while pagerAdapter is null.
        setupViewPager();

        setupTabs(true);

        // The banner pager is watched before each draw through AppBannerPreDrawListener.
        appBannerViewPager.getViewTreeObserver().addOnPreDrawListener(new AppBannerPreDrawListener(this));

        // Start registration service when Play Services are available
        if (PlayServicesUtils.isAvailable(this)) {
            // The registration service starts only when Google Play Services is available on the
            // device.
            startService(new Intent(this, RegistrationIntentService.class));
            DebugLog.log("RegIntentService", "MainActivity: onCreate: avail play service.");
        }
        rootContainer.setBackgroundColor(0xffffffff);


        tabLayout.setOnPageChangeListener(new PageChangeListener(this));

        chatView.setOnClickListener(new ChatViewClickListener(this));

        // User logs for the current event are fetched on creation and again after each profile
        // fetch.
        analytics.fetchUserLogs(EventManager.getInstance().getEventId());
    }

    /**
     * Creates one adapter lazily and reuses it. Each call gives it the new sponsors, keeps every
     * banner page loaded by setting the offscreen limit to the banner count, jumps to the first
     * banner and applies the stored banner height.
     */
    private void showSponsorBanner(SponsorsContent sponsors) {

            if (sponsorBannerAdapter == null) {
                sponsorBannerAdapter = new MainSponsorBannerAdapter(this, MainActivity.this);
            }
            sponsorBannerAdapter.setSponsors(sponsors);
            appBannerViewPager.setOffscreenPageLimit(sponsorBannerAdapter.getBannerCount());
            appBannerViewPager.setAdapter(sponsorBannerAdapter);
            appBannerViewPager.setCurrentItem(0, true);
            appBannerViewPager.setBannerHeight(AppPreferences.getInstance().getBannerHeight());
            appBannerViewPager.setOnPageChangeListener(new MainBannerPageListener(this));

        // bannerManager is then pointed at the current tab's fragment, which is null until the
        // pager has created it.
        final Fragment currentFragment = pagerAdapter.getRegisteredFragment(currentTabIndex);
        bannerManager.setCurrentFragment(currentFragment);
    }

    /**
     * Added to the controller in onCreate and removed in onDestroy.
     */
    private PrivateAppsController.Listener privateAppsListener = new PrivateAppsUpdateListener(this);

    /**
     * Always true, so the base class treats this screen as one that uses private apps.
     */
    @Override
    protected boolean isPrivateAppEnabled() {
        return true;
    }

    @Override
    protected void onPrivateAppAccessGranted() {
        super.onPrivateAppAccessGranted();
        // Granting access requests the total message count through the bus and starts the one-time
        // background fade.
        eventBus.post(new ReceiveTotalMessageCount());
        showBackgroundOnce();
    }

    @Override
    protected void onPrivateAppAccessDenied() {

    }

    @Override
    protected void refreshOnUiThread() {
        super.refreshOnUiThread();
    }

    /**
     * Reads the tab items and their menu items and passes both, with showTab, to a runnable on the
     * UI thread. When called from the main thread, runOnUiThread runs it at once. setupViewPager
     * must have run first, or this throws.
     */
    final void setupTabs(boolean showTab) {
        // hand the tabs and their menu items over to the view pager
        final List tabItems = MenuManager.getInstance().getTabItems();
        final List viewItems = MenuManager.getInstance().getTabMenuItems();

        if (pagerAdapter == null) {
            throw new IllegalStateException("Make sure to call setupTabViewPager()");
        }
        runOnUiThread(new TabsUpdateRunnable(this, tabItems, viewItems, showTab));
    }

    /**
     * When enabled, the button is shown, wired to the sign-out flow and added to the colored top
     * bar icons. Otherwise it is only hidden.
     */
    private void setupEventLogout(boolean isEnabled) {
        if (isEnabled) {
            btnEventLogout.setVisibility(View.VISIBLE);
            btnEventLogout.setOnClickListener(new ButtonClickListener(this));
            // Make sure to include this button in the colored items list
            addTopNavIcon(btnEventLogout);
        } else {
            btnEventLogout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void notifyLoginSuccess(boolean sessionCreated) {
        // Every successful login counts as private access granted. The header and profile are
        // rebuilt only when a new session was created.
        super.notifyLoginSuccess(sessionCreated);
        onPrivateAppAccessGranted();
        if (sessionCreated) {
            updateProfileHeader();
            refreshUserProfile();
        }
    }

    /**
     * Returning false leaves the NavigationView item unselected; taps on the drawer's list arrive
     * through onItemClick instead.
     */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem menuItem) {
        return false;
    }

    /**
     * Returns the last fragment in the child fragment manager's list, or null when the list is
     * null or empty.
     */
    private Fragment getLastChildFragment(Fragment fragment) {
        final List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(fragments.size() - 1);
        }
        return null;
    }

    void handleLinkIntent(Intent target) {
        if (target == null) {
            return;
        }
        // Only intents with a "link-item" JSON extra are handled; any other intent is ignored.
        String linkJson = target.getStringExtra("link-item");
        if (linkJson != null) {
            // we will use the link transformer to transform the link to un-typed
            // menu item and push the view
            final LinkItem link = GsonHelper.getInstance().fromJson(linkJson, LinkItem.class);
            MenuItem transform = MenuItemTransformer.transform(link);
            final Fragment targetFragment =
                    LinkFragmentFactory.fragmentForItem(transform, LinkFragmentFactory.NavigationSource.LINKED_ITEM);

            // A link that resolves to no fragment or to an EmptyFragment changes nothing.
            if (targetFragment == null || targetFragment instanceof EmptyFragment) {
                return;
            }

            // Set only once a real target exists, so the next onStart does not record a screen
            // view for the tab.
            restoreFragmentOnStart = false;
            final Fragment startingFragment = pagerAdapter.getRegisteredFragment(currentTabIndex);

            if (startingFragment == null) {
                // cache the intent until the current tab fragment exists
                pendingIntent = target;
                return;
            }

            // When a chat is already open, a link to the chat with the same helloId is ignored;
            // a link to another chat closes the open one first.
            Fragment lastChildFragment = getLastChildFragment(startingFragment);
            if (lastChildFragment != null &&
                    targetFragment instanceof ChatFragment && lastChildFragment instanceof ChatFragment) {
                String targetHelloId = getHelloId(targetFragment);
                String helloId = getHelloId(lastChildFragment);
                if (!ObjectUtils.isEmpty(targetHelloId) && !ObjectUtils.isEmpty(helloId)) {
                    if (helloId.equalsIgnoreCase(targetHelloId)) {
                        return;
                    } else {
                        onBackPressed();
                    }
                }
            }

            // The move is logged in the background before the fragment is pushed. The cached
            // intent is dropped only after a push, so a tab that is not a back-stack container
            // leaves pendingIntent as it was.
            if (startingFragment instanceof BaseBackStackFragment) {
                eventTracker.addJobInBackground(new ScreenNavigationEvent(link.resourceName, link.id));
                ((BaseBackStackFragment) startingFragment).showFragment(targetFragment, true);
                pendingIntent = null;
            }
        }
    }

    /**
     * Needs sponsors with both companies and categories. When bannerManager is not ready, it asks
     * analytics to fetch the sponsors instead of showing them.
     */
    void updateSponsors(SponsorsContent sponsors) {
        if ((sponsors != null) && !ObjectUtils.isEmpty(sponsors.getCompanies()) && !ObjectUtils.isEmpty(sponsors.getCompanyCategories())) {
            if (bannerManager.isReady()) {
                showSponsorBanner(sponsors);
            } else {
                analytics.fetchSponsors();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears every notification this app has posted whenever the screen resumes.
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // getIntent() still returns the launching intent, because onNewIntent here does not
        // replace it.
        privateAppsStatus = getIntent().getBooleanExtra("private-apps-status", false);

        verifyPrivacyAccess(false, UUID.randomUUID().toString());

        // The header is rebuilt on each resume, so login changes made while the screen was away
        // show up.
        updateProfileHeader();
        DebugLog.log("Resource_Update", "onResume: ================");
        analytics.fetchResources(EventManager.getInstance().getEventId());
        analytics.fetchEvent(EventManager.getInstance().getEventId());

        DebugLog.log("INIT_JOB", "fetch event rate settings");
        analytics.fetchRatings(EventManager.getInstance().getEventId());

        appSettings.fetch();
        // The banner listener is checked and the manager is started on every resume.
        registerBannerListener();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A link delivered to the running activity takes the same path as any other link intent.
        handleLinkIntent(intent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        checkNetwork();
        // Installs a second data-changed listener through the same setter that setupViewPager
        // used.
        pagerAdapter.setOnDataChangedListener(new PendingIntentAdapterListener(this));
    }

    @com.squareup.otto.Subscribe
    public void onMenuApiUpdated(final MenuApiUpdatedEvent apiUpdated) {
        // Only events flagged as updated are acted on, and the loading view is hidden on the UI
        // thread.
        if (!apiUpdated.isUpdated()) {
            return;
        }
        runOnUiThread(new MainLoadingHideRunnable(this));
    }

    @com.squareup.otto.Subscribe
    public void onDeviceTokenReceived(final DeviceTokenResponseWrapper deviceTokenResponseWrapper) {
        // Only a successful device token response leads to work on the UI thread.
        if (deviceTokenResponseWrapper.getResponseStatus() == JobStatus.SUCCESS) {
            runOnUiThread(new DeviceTokenRunnable(this));
        }
    }

    @com.squareup.otto.Subscribe
    public void onUserProfileFetched(final UserProfileFetchedEvent userProfilefetchedEvent) {
        updateProfileHeader();
        analytics.fetchUserLogs(EventManager.getInstance().getEventId());
    }

    @com.squareup.otto.Subscribe
    public void onViewSessionClicked(ViewSessionClickedEvent viewSessionClickEvent) {
        selectSessionsTab();
    }

    @com.squareup.otto.Subscribe
    public void onSponsorBannerNotified(SponsorBannerEvent event) {
        // Shows the banner carried by the event directly on the posting thread.
        appBannerViewPager.showBanner(event.getBanner());
    }

    @com.squareup.otto.Subscribe
    public void onLogoutResponseReceived(LogoutResponseWrapper logoutResponseWrapper) {
    }

    @Override
    protected void onStart() {
        super.onStart();

        final Fragment currentFragment = pagerAdapter.getRegisteredFragment(currentTabIndex);
        // Screen tracking runs unless a link was handled since the last start, and the flag is
        // then reset for the next start.
        if (restoreFragmentOnStart) {
            trackScreenView(currentFragment);
        }
        restoreFragmentOnStart = true;

        // Banner sliding runs only between onStart and onStop.
        appBannerViewPager.startSlide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resetting here means that a link handled while visible does not suppress tracking at the
        // next start.
        restoreFragmentOnStart = true;

        appBannerViewPager.stopSlide();
    }

    @Override
    protected void onDestroy() {
        // The bus registration is dropped first, so no events arrive during teardown. Then the
        // banner service is stopped if it is running and every listener added in onCreate or
        // onResume is removed.
        eventBus3.unregister(this);
        // Returns the private-app state machine to its idle state.
        privateAppStateMachine.setState(privateAppStateMachine.getIdlePrivateAppState());
        if (bannerManager.isServiceRunning()) {
            stopBannerService();
        }
        bannerManager.removeListener(bannerListener);
        privateAppsController.removeListener(privateAppsListener);
        privateAppsLoader.removeListener(profileListener);
        sponsorRotator.stop();
        profileLoader.cancel();
        meetingManager.release();
        super.onDestroy();
    }

    @com.squareup.otto.Subscribe
    public void onSponsorsListFetched(SponsorsListFetchedEvent event) {
        // Only a successful fetch while the banner service is running updates the banner.
        if (bannerManager.isServiceRunning() && event.getStatus().equals(JobStatus.SUCCESS)) {
            runOnUiThread(new SponsorsListFetchedRunnable(this));
        }
    }

    @Override
    public void showFirstView() {
        super.showFirstView();
        // The first view unlocks the drawer, and the second view locks it closed.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void showSecondView() {
        super.showSecondView();
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @com.squareup.otto.Subscribe
    public void onSponsorsLogosDownloaded(SponsorLogosDownloadedEvent event) {
        // Only a successful logo download is passed on, with its event, to the UI thread.
        if (event.getStatus().equals(JobStatus.SUCCESS)) {
            runOnUiThread(new SponsorsLogosRunnable(this, event));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending profile loads are cancelled and meetings released on every pause; onDestroy
        // repeats both calls.
        profileLoader.cancel();
        meetingManager.release();
    }

    void trackScreenView(final Fragment screen) {
        Fragment screenView = screen;
        // A container is unwrapped to its top visible child, so the tracked screen is the one
        // actually shown.
        if (screenView != null && screenView instanceof BaseBackStackFragment) {
            screenView = ((BaseBackStackFragment) screenView).getTopVisibleFragment(screenView.getChildFragmentManager());
        }
        if (screenView != null && screenView instanceof TrackableFragment) {
            final TrackableFragment origScreen = (TrackableFragment) screenView;
            // A TrackableFragment is recorded twice: as a screen view and as a SCREEN_VIEW event,
            // both with its category and name.
            Analytics.trackScreen(analyticsHelper.getScreenTracker(), origScreen.getScreenCategory(), origScreen.getScreenName());
            Analytics.trackEvent(analyticsHelper.getEventTracker(), analyticsHelper.getEventCategory(), AnalyticsEventType.SCREEN_VIEW, origScreen.getScreenCategory(),
                    origScreen.getScreenName());
        }
    }

    private void selectTab(int fallbackTab, LinkFragmentFactory.ResourceType type) {
        // Returns at once when the tab for type has a negative index.
        int index = MenuManager.getInstance().findTabIndex(type);
        if (index < 0) {
            return;
        }

        // When notifications and messaging resolve to the same tab, the badge on type's tab shows
        // sponsorRotator's unread count; otherwise it shows the fallbackTab value that was passed
        // in. For example, with type on tab 3, messaging also on tab 3 and four unread items, tab
        // 3's badge reads 4.
        if (MenuManager.getInstance().findTabIndex(LinkFragmentFactory.ResourceType.NOTIFICATIONS) == MenuManager.getInstance().findTabIndex(LinkFragmentFactory.ResourceType.MESSAGING)) {
            tabLayout.setBadgeCount(MenuManager.getInstance().findTabIndex(type), sponsorRotator.getUnreadCount());
        } else {
            tabLayout.setBadgeCount(MenuManager.getInstance().findTabIndex(type), fallbackTab);
        }
    }

    void selectTabWithType(int fallbackTab, LinkFragmentFactory.ResourceType type) {
        selectTab(fallbackTab, type);
    }

    /**
     * Opens a drawer item by key on the current tab. Tapping the key that is already open only
     * closes the drawer; any other key is stored in pendingMenuKey before it is handled.
     */
    @Override
    public void onItemClick(String clickedMenuKey) {
        if (pendingMenuKey != null && pendingMenuKey.equalsIgnoreCase(clickedMenuKey)) {
            // the same item is already open, just close the drawer
            mDrawer.closeDrawer(Gravity.END);
            return;
        } else {
            pendingMenuKey = clickedMenuKey;
        }
        Fragment selectedTab = pagerAdapter.getRegisteredFragment(currentTabIndex);
        Fragment targetFragment = null;
        int opt = -1;
        // Maps keys to options: myschedule 0, editprofile 1, myticket 2, notes 3. Any other key
        // keeps -1 and opens notifications below.
        switch (clickedMenuKey) {
            case "myschedule": {
                opt = 0;
                break;
            }
            case "editprofile": {
                opt = 1;
                break;
            }
            case "notes": {
                opt = 3;
                break;
            }
            case "myticket": {
                opt = 2;
                break;
            }
        }
        switch (opt) {
            case 0: {
                LinkItem link = new LinkItem();
                link.resourceName = "sessions";
                MenuItem menuItem = new MenuItem();
                menuItem.setLink(link);
                menuItem.setView(MenuItem.ViewType.FILTERED_BOOKMARKED);
                eventTracker.addJobInBackground(new ScreenNavigationEvent(LinkFragmentFactory.ResourceType.MY_SCHEDULE.getResourceName(), menuItem.getLink().id));
                targetFragment = LinkFragmentFactory.fragmentForItem(menuItem, LinkFragmentFactory.NavigationSource.TAB);
                break;
            }
            case 1: {
                // Edit profile starts ProfileActivity instead of pushing a fragment, so
                // targetFragment stays null and the method returns below.
                mDrawer.closeDrawer(Gravity.END);
                Intent profileIntent = new Intent(MainActivity.this, ProfileActivity.class);
                startActivityForResult(profileIntent, REQUEST_PUHLISHSESSION_TO_S3);
                overridePendingTransition(R.anim.slide_up, R.anim.stay);
                break;
            }
            case 2: {
                // check user logged in from here.
                if (userSession.isLoggedIn()) {
                    // A ticket needs a logged-in user. Without one, a toast is shown and
                    // targetFragment stays null.
                    targetFragment = EventTicketFragment.newInstance();
                } else {
                    Toast.makeText(this, "Please Login to view ticket.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3: {
                LinkItem link = new LinkItem();
                link.resourceName = LinkFragmentFactory.ResourceType.MY_NOTES.getResourceName();
                MenuItem menuItem = new MenuItem();
                menuItem.setName("Notes");
                menuItem.setLink(link);
                targetFragment = LinkFragmentFactory.fragmentForItem(menuItem, LinkFragmentFactory.NavigationSource.MORE);
                break;
            }
        }

        // Every key outside the four above falls through to the notifications screen.
        if (opt == -1) {
            LinkItem link = new LinkItem();
            link.resourceName = "notifications";

            // build the menu item from the link and use it to get the fragment
            MenuItem item = new MenuItem();
            item.setName("Notifications");
            item.setLink(link);

            eventTracker.addJobInBackground(new ScreenNavigationEvent(LinkFragmentFactory.ResourceType.NOTIFICATIONS.getResourceName(),
                    item.getLink().id));
            targetFragment = LinkFragmentFactory.fragmentForItem(item, LinkFragmentFactory.NavigationSource.LINKED_ITEM);
        }

        // Ends here when there is no fragment to show or the current tab is not a back-stack
        // container; the drawer is then not closed by this method. Search and activity feed tabs
        // push directly onto themselves.
        if (targetFragment == null || !(selectedTab instanceof BaseBackStackFragment)) {
            return;
        }

        // push onto the selected tab, or onto its current child container
        if ((selectedTab instanceof SearchFragment) || (selectedTab instanceof ActivityFeedsFragment)) {
            ((BaseBackStackFragment) selectedTab).showFragment(targetFragment, true);
        } else {
            // Other tabs push onto their top visible child when that child is itself a container,
            // and otherwise onto the tab.
            final BaseBackStackFragment container = (BaseBackStackFragment) selectedTab;
            final Fragment child = container.getTopVisibleFragment(selectedTab.getChildFragmentManager());
            if (child instanceof BaseBackStackFragment) {
                ((BaseBackStackFragment) child).showFragment(targetFragment, true);
            } else {
                container.showFragment(targetFragment, true);
            }
        }

        // The drawer closes only after a fragment has been pushed.
        mDrawer.closeDrawer(Gravity.END);

    }

    @Override
    public void setChatPerson(Person p) {
        super.setChatPerson(p);
    }

    /**
     * Pager adapter that builds one fragment per tab from the matching menu item and recreates all
     * pages whenever its data changes.
     */
    public class TabPagerAdapter extends RegisteredFragmentPagerAdapter {

        private List<TabItem> tabItems = new ArrayList<TabItem>();
        private List<MenuItem> menuItems;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores both lists and appends a "More" item to the menu list passed in when it is not
         * longer than the tab list. For example, 5 tabs with 4 menu items give a "More" item at
         * position 4.
         */
        public void setTabs(final List<TabItem> tabItems, List<MenuItem> viewItems) {
            this.tabItems = tabItems;
            this.menuItems = viewItems;
            // we add one extra menu item for presenting the more screen
            if (this.tabItems.size() >= this.menuItems.size()) {
                MenuItem moreItem = new MenuItem();
                moreItem.setName("More");
                this.menuItems.add(moreItem);
            }
        }

        @Override
        public int getCount() {
            // Counts tabs, not menu items, so a menu item beyond the last tab is never requested.
            return tabItems != null ? tabItems.size() : 0;
        }

        @Override
        public Fragment getItem(final int position) {
            // Each page's fragment is built from the menu item at that position, and BaseFragment
            // pages learn their tab position.
            Fragment fragment = LinkFragmentFactory.fragmentForItem(menuItems.get(position), LinkFragmentFactory.NavigationSource.TAB);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).tabPosition = position;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return tabItems.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed, so
            // notifyDataSetChanged rebuilds all tab fragments.
            return POSITION_NONE;
        }
    }

}
