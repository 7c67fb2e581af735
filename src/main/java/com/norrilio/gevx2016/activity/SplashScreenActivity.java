/*
 * Startup screen that starts data sync and private-app checks, then moves on to MainActivity or an
 * error screen. onCreate binds views, injects dependencies and registers on the Otto bus. It then
 * shows the configured splash image and progress when they apply, starts syncAllData and arms a
 * 6-second fallback timer. Access-token and app-initialization results arrive as bus events and
 * are handed to runnables on the UI thread. Those runnables and the callback classes call back
 * into this activity, partly through the static access* methods, to load config, check tokens or
 * private apps, and finally open MainActivity, which finishes the splash.
 */
package com.norrilio.gevx2016.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.actigage.leads.R;
import com.norrilio.gevx2016.TimedFlags;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.result.AccessTokenResult;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.DebugLog;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.norrilio.gevx2016.widget.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Starts the full data sync in onCreate and fetches the event's user logs before MainActivity
     * opens.
     */
    @Inject JobDispatcher sessionManager;
    @Inject MenuManager menuBuilder;
    @Inject AnalyticsTracker analyticsTracker;
    @Inject Bus eventBus;
    /**
     * Gives proceedAfterPrivacyCheck the private-app type and sends the event login request in
     * fetchAppStatus.
     */
    @Inject EventLoginDataSource privateAppManager;
    @Inject PrivacyManager privacyManager;
    @Inject PrivateAppStateMachine privateAppStateMachine;

    @Inject BannerManager bannerManager;
    @Inject SessionListContract agendaManager2;

    /**
     * Bound by SplashScreenActivity$$ViewBinder. It is shifted by adjustTopMargin and returned as
     * the drawer.
     */
    @Bind(R.id.splash_root) View mRoot;

    @Bind(R.id.splash_screen_image) ImageView mSplashImageView;

    @Bind(R.id.progressBar) ProgressBar mProgressBar;

    /**
     * Read from the key-restarted intent extra, defaulting to false. When true, canLoginWithToken
     * always returns false.
     */
    private boolean restarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Views are bound first because adjustTopMargin and checkLoginState read mRoot and the
        // image view. Bus registration precedes syncAllData and bindPrivateAppService, so bus
        // events those trigger find this subscriber.
        ButterKnife.bind(this);
        getScreenComponent().inject(this);
        // Paired with eventBus.unregister(this) in onDestroy.
        eventBus.register(this);

        Analytics.trackScreen(analyticsTracker.getScreenTracker(), "Splash Screen", null);
        Analytics.trackEvent(analyticsTracker.getEventTracker(), analyticsTracker.getEventCategory(), AnalyticsEventType.SCREEN_VIEW, "Splash Screen", null);
        restarted = getIntent().getBooleanExtra("key-restarted", false);
        adjustTopMargin();
        checkLoginState();

        // Tints the spinner with the theme's base colour only when a theme is configured.
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        if(AppConfig.getInstance().getTheme() != null){
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppConfig.getInstance().getTheme().getBaseColour()), PorterDuff.Mode.SRC_IN);
        }

        // Falls back to the error screen when loading takes longer than 6 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens ErrorScreenActivity unless it is already the top activity, and only while
                // the splash is still showing (not once it has moved on).
                if (!isFinishing()) {
                    refreshMenuItems();
                }
            }
        }, 6000L);


        // Starts the sync whose bus results later drive the move away from the splash.
        sessionManager.syncAllData();
        bindPrivateAppService();
    }

    /**
     * Safe to call from a background thread, because the work runs in SplashReadyRunnable on the
     * UI thread.
     */
    final void onSplashReady() {
        runOnUiThread(new SplashReadyRunnable(this));
    }

    /**
     * On API 21 and later, pulls the root up by the status-bar height through a negative top
     * margin; a 72 px status bar gives topMargin -72. mRoot's layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    private void adjustTopMargin(){
        if (Build.VERSION.SDK_INT >= 21) {
            int marginTop = ScreenUtils.getStatusBarHeight(getResources());
            marginTop *= -1;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mRoot.getLayoutParams();
            lp.topMargin = marginTop;
            mRoot.requestLayout();
        }
    }

    /**
     * Acts only in public mode with a non-blank event id. It loads the splash image when a URL is
     * configured, and shows the progress area when nothing is cached yet.
     */
    private void checkLoginState() {
        String eventId = AppInfo.getInstance().getEventId();
        if (FeatureFlags.isPublicMode() && !ValidationUtils.isBlank(eventId)) {
            String url = AppInfo.getInstance().getSplashImageUrl();
            if (!ValidationUtils.isBlank(url)) {
                loadImage(url);
            }
            if (!PrefsWrapper.getInstance().hasCache()) {
                showProgress();
            }
        }
    }

    /**
     * Looks the layout up by id on each call rather than binding it, so splash_screen_progress
     * must be a LinearLayout in activity_splash.
     */
    private void showProgress(){
        LinearLayout progressLayout = (LinearLayout) SplashScreenActivity.this.findViewById(R.id.splash_screen_progress);
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void loadPrivateApps() {
        privacyManager.fetchPrivateApps(new PrivateAppsCallback(this));
    }

    /**
     * Any private-app type other than NONE fetches the private apps through PrivacyManager with a
     * PrivateAppsCallback. NONE goes straight to openEventPasscode.
     */
    final void proceedAfterPrivacyCheck() {
        if (privateAppManager.getPrivateAppType() != PrivateAppType.NONE) {
            loadPrivateApps();
        } else {
            openEventPasscode();
        }
    }

    /**
     * All three must hold: public mode, a non-blank token and a splash that was not restarted. A
     * restarted splash in public mode with a token therefore gets false.
     */
    final boolean canLoginWithToken(String token) {
        return FeatureFlags.isPublicMode() && !ValidationUtils.isBlank(token) && !restarted;
    }

    /**
     * True when the app runs in public or private mode and the token is blank.
     */
    private boolean isTokenMissing(String token) {
        return (FeatureFlags.isPublicMode() || FeatureFlags.isPrivateMode()) && ValidationUtils.isBlank(token);
    }

    /**
     * True exactly when private mode is on and the token is non-blank; the token's content is not
     * examined.
     */
    private boolean isTokenInvalid(String token) {
        return FeatureFlags.isPrivateMode() && !ValidationUtils.isBlank(token);
    }

    /**
     * Universal Image Loader fetches the image asynchronously into mSplashImageView, so onCreate
     * does not wait for it.
     */
    private void loadImage(String url) {
        ImageLoader.getInstance().displayImage(url, mSplashImageView);
    }

    /**
     * When authState is not authenticated, launchAwsLogin runs instead. Otherwise the event login
     * for privateAppId is requested and answered through EventLoginCallback.
     */
    private void fetchAppStatus(final String privateAppId) {
        if (!authState.isAuthenticated()) {
            launchAwsLogin();
        } else {
            privateAppManager.requestEventLogin(privateAppId, new EventLoginCallback(this));
        }
    }

    @Override protected boolean isPrivateAppEnabled() {
        return true;
    }

    /**
     * The splash has no menu, nav bar, person view or secondary views, so these BaseActivity hooks
     * do nothing or return null. Only getDrawer hands back the root view.
     */
    @Override protected void refreshContent() { } //no op

    @Override protected void refreshOnUiThread() { } //no op

    @Override protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override public View getDrawer() {
        return mRoot;
    }

    @Override protected View getTopNavBar() {
        return null;
    }

    @Override protected View getPrimaryView() {
        return null;
    }

    @Override protected ImageView getNavImage() {
        return null;
    }

    @Override protected View getSecondaryView() {
        return null;
    }

    /**
     * Runs from the 6-second timer in onCreate. The splash is not finished here, so it stays
     * beneath the error screen in the back stack.
     */
    protected void refreshMenuItems() {
        if(isErrorScreenOnTop(this)){
            return;
        }
        startActivity(new Intent(this, ErrorScreenActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.stay);
    }

    /**
     * Otto delivers on the posting thread, so the token result is moved to the UI thread through
     * AccessTokenResultRunnable.
     */
    @Subscribe public void onAccessTokenJobCompleted(final AccessTokenResult event) {
        runOnUiThread(new AccessTokenResultRunnable(this, event));
    }

    /**
     * Like the token event, the init result is handled on the UI thread by
     * AppInitializationResultRunnable.
     */
    @Subscribe public void onAppInitializationJobCompleted(final InitResult result) {
        runOnUiThread(new AppInitializationResultRunnable(this, result));
    }

    /**
     * Request code 1002 with RESULT_OK fetches user logs and opens MainActivity with private apps
     * set true. Any other result, including one for another request code, shows the unable-to-load
     * message through showLoadingIfNeeded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            sessionManager.fetchUserLogs(AppInfo.getInstance().getEventId());
            openMainActivityDelayed(true);
        } else {
            showLoadingIfNeeded(getString(R.string.error_dialog_unable_to_load_app));
        }
    }

    /**
     * Ends bus delivery for this instance, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Passes along the first cached featured item as its toString form, any link-item extra from
     * the launching intent, and the private-apps flag. NO_ANIMATION suppresses the transition, and
     * finish removes the splash so back does not return to it.
     */
    private void openMainActivity(boolean privateApps) {
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        List<FeaturedItem> featuredItems =
                PrefsWrapper.getInstance().getFeaturedItems();
        // Only the first item is sent; a null or empty list adds no featured-item extra.
        if (null != featuredItems && !ValidationUtils.isEmptyCollection(featuredItems)) {
            intent.putExtra("featured-item", featuredItems.get(0).toString());
        }

        if (getIntent() != null && getIntent().getStringExtra("link-item") != null){
            String linkJsonObj = getIntent().getStringExtra("link-item");
            intent.putExtra("link-item", linkJsonObj);
            DebugLog.log("LINK_ITEM", linkJsonObj);
        }
        intent.putExtra("private-apps-status", privateApps);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
        finish();
    }

    /**
     * Either way openMainActivity runs, so the splash always finishes once this is called. Only
     * the delay differs.
     */
    private void openMainActivityDelayed(final boolean privateApps) {
        // The actigage_leads rule decides whether opening MainActivity waits durationMillis or
        // happens at once.
        if(TimedFlags.findRule("actigage_leads").enabled){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity(privateApps);
                }
            }, TimedFlags.findRule("actigage_leads").durationMillis);
        }else{
            openMainActivity(privateApps);
        }
    }

    /**
     * Fetches the current account from awsSession and continues in AppConfigLoadCallback. The
     * callback is given the init result and whether to redirect when a cache exists.
     */
    private void loadAppConfig(final InitResult result, final boolean redirectWhenHasCache) {
        AWSAccountStore accountStore = awsSession;
        accountStore.fetchAccount(accountStore.getAccount(), new AppConfigLoadCallback(this, redirectWhenHasCache, result));
    }

    /**
     * With cached data, fetches user logs and opens MainActivity, passing the private app's
     * enabled state, or false when the result has no private app. Without a cache it shows the
     * unable-to-load message.
     */
    protected void handleAppInitialized(InitResult result) {
        if (PrefsWrapper.getInstance().hasCache()) {
            String eventId = AppInfo.getInstance().getEventId();
            sessionManager.fetchUserLogs(eventId);
            if(result.getPrivateApp() != null){
                openMainActivityDelayed(result.getPrivateApp().isEnabled());
            }else{
                openMainActivityDelayed(false);
            }
        } else {
            showLoadingIfNeeded(getString(R.string.error_dialog_unable_to_load_app));
        }
    }

    /**
     * Asks ActivityManager for the single most recent task. It compares that task's top activity
     * short class name with ErrorScreenActivity's canonical name, ignoring case.
     */
    private boolean isErrorScreenOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);

        String actName = taskInfo.get(0).topActivity.getShortClassName();
        if (actName.equalsIgnoreCase(ErrorScreenActivity.class.getCanonicalName())) {
            return true;
        }

        return false;

    }

    // Entry points for the callback classes of this screen
    static void accessLoadAppConfig(SplashScreenActivity activity, InitResult result, boolean redirectWhenHasCache) {
        activity.loadAppConfig(result, redirectWhenHasCache);
    }

    /**
     * Each access* method forwards unchanged to the private method of the same purpose, so
     * callback classes in this package can reach it.
     */
    static boolean accessIsTokenInvalid(SplashScreenActivity activity, String token) {
        return activity.isTokenInvalid(token);
    }

    static void accessFetchAppStatus(SplashScreenActivity activity, String privateAppId) {
        activity.fetchAppStatus(privateAppId);
    }

    static boolean accessIsTokenMissing(SplashScreenActivity activity, String token) {
        return activity.isTokenMissing(token);
    }
}
