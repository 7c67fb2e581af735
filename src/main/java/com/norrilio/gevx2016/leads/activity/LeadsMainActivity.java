/*
 * Hosts a main screen made of a toolbar with profile and scan buttons, a navigation drawer
 * describing the signed-in user, and a tab bar over a non-swipeable pager. onCreate injects
 * dependencies, loads menus, inflates and binds the layout, and builds the drawer and its header
 * before creating the pager adapter and the tabs; setupTabs requires setupViewPager to have run
 * first. A random request id links the profile refresh started in onResume to the bus event that
 * answers it, and a matching successful answer rebuilds the header, pager and tabs on the UI
 * thread. The scan button checks camera permission and opens ticket entry either at once or from
 * the permission callback.
 */
package com.norrilio.gevx2016.leads.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ChannelAccess;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.confirmation.LogOutAdapter;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.TabItem;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.norrilio.gevx2016.receiver.ConnectivityReceiver;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.util.AppSettings;
import com.norrilio.gevx2016.util.KeyboardUtils;
import com.norrilio.gevx2016.util.VersionUtils;
import com.norrilio.gevx2016.widget.BaseFragmentPagerAdapter;
import com.norrilio.gevx2016.widget.NonSwipeableViewPager;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.norrilio.gevx2016.widget.TabLayout;
import com.norrilio.gevx2016.widget.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LeadsMainActivity extends BaseActivity {

    /**
     * Registered in onCreate and unregistered in onDestroy, so onUserProfileRefreshed only
     * receives events between those two calls.
     */
    @javax.inject.Inject com.squareup.otto.Bus eventBus6;
    /**
     * Views tinted with the theme's primary color, handed to BaseActivity through getMenuItems;
     * onCreate adds the tab layout to it.
     */
    private ArrayList<ColoredView> toolbarHighlights = new ArrayList<ColoredView>();

    com.orhanobut.dialogplus.DialogPlus logoutDialog;
    WeakReference<LoadingDialog> loadingDialogRef;
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Creates the receiver on first use and returns that same instance on every later call.
     */
    private ConnectivityReceiver getConnectivityReceiver() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        return connectivityReceiver;
    }

    @Bind(R.id.toolbar)
    View mToolBar;

    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;

    @Bind(R.id.btnProfile)
    ImageView btnProfile;

    @Bind(R.id.btnScanLeads)
    ImageView btnScanLeads;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @Bind(R.id.nav_view)
    NavigationView navigationView;

    @Bind(R.id.main_root_container)
    RelativeLayout mRootViewContainer;

    @Bind(R.id.tabs)
    TabLayout tabLayout;

    @Bind(R.id.pager)
    NonSwipeableViewPager mViewPager;

    /**
     * These overrides give BaseActivity the bound toolbar and logo; the null and false returns
     * below mean this screen supplies no chat person view, no primary or secondary view, and no
     * private app mode.
     */
    @Override
    protected View getTopNavBar() {
        return mToolBar;
    }

    @Override
    protected ImageView getNavImage() {
        return toolbarLogo;
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override
    protected View getPrimaryView() {
        return null;
    }

    @Override
    protected View getSecondaryView() {
        return null;
    }

    /**
     * Random id set once per activity instance in onCreate and compared with the id carried by
     * each profile refresh response.
     */
    private String requestId;
    private LeadsMainActivity.TabPagerAdapter tabPagerAdapter;

    /**
     * Opens ticket entry in scan mode with a slide-up animation; FLAG_ACTIVITY_FORWARD_RESULT
     * passes any result request made of this activity on to the started one.
     */
    private void startScanLeads() {
        Intent it = new Intent(this, ScanEnterTicketIdActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        it.putExtra("launch-mode-scan-leads", "scan");
        startActivity(it);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Feeds the menu manager's tab items and tab menu items into the adapter and refreshes it; the
     * tab bar is attached to the pager only when there is at least one tab, and hidden when there
     * is exactly one.
     */
    private void setupTabs() {
        List<TabItem> tabItems = MenuManager.getInstance().getTabItems();
        List<MenuItem> menuItems = MenuManager.getInstance().getTabMenuItems();

        // Throws when setupViewPager has not yet created the adapter.
        if (tabPagerAdapter == null) {
            throw new IllegalStateException("Make sure to call setupTabViewPager()");
        }

        tabPagerAdapter.updateItems(tabItems, menuItems);
        // Because getItemPosition returns POSITION_NONE, this notification makes the pager treat
        // every existing page as changed.
        tabPagerAdapter.notifyDataSetChanged();

        if (tabItems != null && !tabItems.isEmpty()) {

            tabLayout.setTabItems(tabItems);
            tabLayout.setupWithViewPager(mViewPager,0);

            // With a single tab the bar is hidden, while the pager still shows that one page.
            if (tabItems.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Listens for connectivity change broadcasts; a failure to register is logged and the activity
     * carries on without it.
     */
    private void registerConnectivityReceiver() {

        try {
            final IntentFilter filters = new IntentFilter();
            filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(getConnectivityReceiver(), filters);
        } catch (Exception ex) {
            Log.e(LeadsMainActivity.class.getSimpleName(), ex.getMessage());
        }

    }

    private View navHeaderView;
    private ImageView avatarView;

    @javax.inject.Inject UserSession sessionManager;
    @javax.inject.Inject AWSAccountStore awsManager;
    @javax.inject.Inject ActigageRoomDatabase database;
    @javax.inject.Inject AppSettings appSettings;


    /**
     * Fills version info, inflates the drawer header and keeps it and its avatar view for
     * populateNavHeader, tints the header bar, and sizes the drawer to 90% of the screen width; a
     * 1080-pixel-wide screen gives 972 pixels.
     */
    private void setupNavigationDrawer() {
        showVersionInfo(navigationView);


        navHeaderView = navigationView.inflateHeaderView(R.layout.nav_header_main_leads);
        avatarView = (ImageView) navHeaderView.findViewById(R.id.avatar);


        View toolbar = navHeaderView.findViewById(R.id.top_bar);
        ThemeManager.getInstance().applyColor(toolbar, ThemeManager.ThemeColor.Primary);


        double d = getResources().getDisplayMetrics().widthPixels;
        d = d * 0.9;
        // The cast relies on the navigation view being a direct child of the DrawerLayout.
        ViewGroup.MarginLayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        params.width = (int)d;

        navigationView.setLayoutParams(params);

        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

    /**
     * Requires navHeaderView from setupNavigationDrawer. Fills name, position and company from the
     * current user and hides each text view whose value is blank; the avatar is loaded only when
     * one is set. With no current user the text fields keep whatever they showed before.
     */
    final void populateNavHeader() {

        final User user = sessionManager.getCurrentUser();

        Button btnLogout = (Button) navHeaderView.findViewById(R.id.btnLogout);
        TextView txtContactName = (TextView) navHeaderView.findViewById(R.id.username);
        TextView txtPosition = (TextView) navHeaderView.findViewById(R.id.position);
        TextView txtCompany = (TextView) navHeaderView.findViewById(R.id.company);

        txtContactName.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        btnLogout.setBackgroundColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        btnLogout.setTextColor(Color.WHITE);
        // The rounded drawable replaces the color background set just above, so its
        // GradientDrawable is then recolored to keep the primary theme color; the cast assumes
        // that drawable is a gradient shape.
        btnLogout.setBackground(android.support.v7.content.res.AppCompatResources.getDrawable(this, R.drawable.rounded_corner_login_logout));
        GradientDrawable gradientDrawable = (GradientDrawable) btnLogout.getBackground();
        gradientDrawable.setColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));

        if (user != null) {
            if (!ValidationUtils.isBlank(user.getAvatar())) {
                ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView);
            }

            if (!ValidationUtils.isBlank(user.getFullName())) {
                txtContactName.setVisibility(View.VISIBLE);
                txtContactName.setText(user.getFullName());
            } else {
                txtContactName.setVisibility(View.GONE);
            }

            if (!ValidationUtils.isBlank(user.getJobTitle())) {
                txtPosition.setVisibility(View.VISIBLE);
                txtPosition.setText(user.getJobTitle());
            } else {
                txtPosition.setVisibility(View.GONE);
            }


            if (!ValidationUtils.isBlank(user.getCompany())) {
                txtCompany.setVisibility(View.VISIBLE);
                txtCompany.setText(user.getCompany());
            } else {
                txtCompany.setVisibility(View.GONE);
            }
        }

        // Logout opens the confirmation dialog rather than signing out directly.
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadAwsSession();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The event config is applied before injection and before the layout is inflated.
        EventConfigResponse eventConfigResponse = AppConfig.getInstance().getEventConfig();
        if (eventConfigResponse != null) {
            applyEventConfig(eventConfigResponse);
        }

        // Injection has to happen before sessionManager or eventBus6 are used further down.
        getScreenComponent().inject(LeadsMainActivity.this);
        loadMenus();

        registerConnectivityReceiver();

        setContentView(R.layout.activity_leads_main);
        // Binding fills the @Bind fields, so all view setup below depends on coming after it.
        ButterKnife.bind(this);

        eventBus6.register(this);

        requestId = UUID.randomUUID().toString();

        addTopNavIcon(btnScanLeads);
        addTopNavIcon(btnProfile);

        setupNavigationDrawer();
        populateNavHeader();

        loadingDialogRef = new WeakReference<>(new LoadingDialog(this));

        // The runnable is queued on the drawer and runs after the current creation pass has
        // finished.
        mDrawer.post(new DrawerInitRunnable(this));

        toolbarHighlights.add(new ColoredView(tabLayout, ThemeManager.ThemeColor.Primary));

        // setupViewPager must come before setupTabs, which throws otherwise.
        setupViewPager();
        setupTabs();

        mRootViewContainer.setBackgroundColor(Color.WHITE);

    }

    /**
     * Sets the version text and shows the mode label only when the channel lookup reports PRIVATE
     * visibility. A NameNotFoundException from the version lookup is printed and the method
     * returns, so a label change made earlier remains.
     */
    private void showVersionInfo(View view)
    {
        try {
            TextView txtVersion = (TextView) view.findViewById(R.id.more_version);
            TextView txtModeApp = (TextView) view.findViewById(R.id.more_app_mode);

            if (ChannelAccess.ChannelEntry.findChannel("actigage_leads").visibility == ChannelAccess.ChannelVisibility.PRIVATE) {
                txtModeApp.setVisibility(View.VISIBLE);
                txtModeApp.setText("HOD");
            } else {
                txtModeApp.setVisibility(View.GONE);
            }

            txtVersion.setText(VersionUtils.getVersionName(txtVersion.getContext()));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new adapter on each call, so a profile refresh replaces the pager's adapter; up to
     * five pages on each side of the current one are kept alive.
     */
    private void setupViewPager() {
        tabPagerAdapter = new LeadsMainActivity.TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(tabPagerAdapter);
        mViewPager.setOffscreenPageLimit (5);
    }

    @Override
    public View getDrawer() {
        return mDrawer;
    }

    /**
     * Opens the drawer and hides the keyboard; does nothing while mDrawer is unset.
     */
    @OnClick(R.id.btnProfile)
    public void onProfileButtonClicked(final View view) {

        if (mDrawer != null) {
            mDrawer.openDrawer(navigationView);

            KeyboardUtils.hideKeyboard(LeadsMainActivity.this);
        }
    }

    /**
     * Starts scanning immediately when the camera is usable; otherwise the permission result
     * callback starts it later.
     */
    @OnClick(R.id.btnScanLeads)
    public void onScanLeadsClicked(final View view) {

        if (refreshMenuItems()) {
            startScanLeads();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The refresh is tagged with requestId so onUserProfileRefreshed can skip responses to
        // other requests.
        if (sessionManager.isLoggedIn()) {
            sessionManager.refreshUserProfile(requestId);
        }

    }

    /**
     * Returns true when the camera can be used now, which is always below Android M or when the
     * permission is already granted. Otherwise it requests the permission with request code 2 and
     * returns false, and onRequestPermissionsResult picks up from there.
     */
    public boolean refreshMenuItems() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                // permission is not granted, we need to request
                String[] permissions = {Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, permissions,
                        2);
            } else {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Android delivers empty result arrays when the request is interrupted, so nothing is
        // started in that case.
        if (grantResults.length == 0) {
            return;
        }

        // Only request code 2 is handled; index 0 is the single camera permission that was
        // requested.
        if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanLeads();
        }

    }

    /**
     * A response whose id differs from requestId returns at once, and a matching one with a status
     * other than SUCCESS does nothing; only a matching success rebuilds the screen, posted to the
     * UI thread.
     */
    @com.squareup.otto.Subscribe
    public void onUserProfileRefreshed(final UserResponseWrapper responseWrapper) {
        // Check if this is for the correct request
        if (!requestId.equals(responseWrapper.getId())) {
            return;
        } else if (responseWrapper.getResponseStatus() == JobStatus.SUCCESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    populateNavHeader();

                    // The pager is rebuilt before the tabs because setupTabs needs the new
                    // adapter.
                    setupViewPager();
                    setupTabs();
                    addTopNavIcon(btnProfile);
                }
            });
        }

    }

    /**
     * Back and content refresh both close the activity rather than navigating or reloading.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void refreshContent() {
        finish();
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return toolbarHighlights;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The network check runs only after onCreate has completed and the views are bound.
        checkNetwork();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching the activity during
        // teardown.
        eventBus6.unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the logout confirmation. A new dialog is built only when none exists or
     * logoutDialog.isShowing() returns false. The choice is handled by LogoutDialogClickListener.
     */
    public void loadAwsSession() {

        if (logoutDialog == null || !logoutDialog.isShowing()) {

            // Inflated with a null parent, so the header's root layout params are not applied.
            View headerView = LayoutInflater.from(this).inflate(R.layout.event_logout_header, null);
            ((TextView) headerView.findViewById(R.id.event_logout_description)).setText(R.string.are_you_sure_you_want_to_logout);

            com.orhanobut.dialogplus.DialogPlusBuilder b = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
            // Not cancelable, so back presses and outside taps do not close it; the item click
            // listener handles the choice.
            b.setCancelable(false);
            b.setHeader(headerView);

            b.setAdapter(new LogOutAdapter());
            b.setOnItemClickListener(new LogoutDialogClickListener(this));

            logoutDialog = b.create();
            logoutDialog.show();
        }
    }


    /**
     * Adapter which holds the tabs
     */
    public class TabPagerAdapter extends BaseFragmentPagerAdapter {
        /**
         * Starts empty so getCount returns 0 until updateItems runs.
         */
        private List<TabItem> tabItems = new ArrayList<>();
        private List<MenuItem> menuItems;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Stores both lists as given and appends a "More" menu item to the caller's menuItems list
         * when there are at least as many tabs as menu items; with 4 tabs and 3 menu items,
         * menuItems grows to 4, so every tab position has a menu item.
         */
        void updateItems(List<TabItem> tabItems, List<MenuItem> menuItems) {
            this.tabItems = tabItems;
            this.menuItems = menuItems;

            if (this.tabItems.size() >= menuItems.size()) {
                MenuItem moreItem = new MenuItem();
                moreItem.setName("More");
                menuItems.add(moreItem);
            }
        }

        @Override
        public int getCount() {
            // Returns 0 when updateItems was given a null tab list.
            if (tabItems == null) {
                return 0;
            }
            return tabItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Page fragments come from menuItems at the same index while titles come from
            // tabItems; a BaseFragment also records its tab position.
            Fragment fragment = LinkFragmentFactory.fragmentForItem(menuItems.get(position), LinkFragmentFactory.NavigationSource.TAB);
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).tabPosition = position;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every page as changed is what makes notifyDataSetChanged rebuild the pages
            // after updateItems.
            return POSITION_NONE;
        }
    }
}
