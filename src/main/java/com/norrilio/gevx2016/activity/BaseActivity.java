/*
 * Abstract base for the app's screens, tying together theming, dependency injection, the
 * private-app passcode flow and session teardown. onCreate applies any stored colour config before
 * super.onCreate. It then builds a ScreenComponent, attaches this activity, registers an event-bus
 * subscriber and a download-complete receiver, and onDestroy releases both. While the subclass
 * reports private apps enabled, the state listener is attached in onResume and detached in
 * onPause. The private-app service is bound on request and unbound in onStop and logout.
 * Subclasses supply the views that the slide animations swap and the top-nav and menu views that
 * get tinted. logout and resetAppData wipe shared singletons and stored preferences.
 */
package com.norrilio.gevx2016.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.activity.event.EventContainerPasscodeActivity;
import com.norrilio.gevx2016.activity.exceptions.NoMenuItemsException;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.agenda.list.contract.SessionListContract;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.aws.AWSLoginActivity;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.model.AWSLoginScreenLaunchType;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppConstants;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.di.component.ScreenComponent;
import com.norrilio.gevx2016.di.component.ScreenComponentFactory;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.norrilio.gevx2016.events.JobCompletedEvent;
import com.norrilio.gevx2016.fragment.host.ChatHostActivity;
import com.norrilio.gevx2016.fragment.host.LeadsToolbarHost;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.leads.activity.LeadsMainActivity;
import com.norrilio.gevx2016.loader.HelloLoader;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.model.AuthResponseWrapper;
import com.norrilio.gevx2016.model.FeaturedItem;
import com.norrilio.gevx2016.model.InvalidaUserInputPrivateAppWrapper;
import com.norrilio.gevx2016.model.MenusResponse;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.UserResponseWrapper;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.NotificationManager2;
import com.norrilio.gevx2016.notifications.messages.MessageStore;
import com.norrilio.gevx2016.privacy.PrivateAppService;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppStateMachine;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.privacy.repository.remote.ValidationFailedException;
import com.norrilio.gevx2016.services.UnregisterIntentService;
import com.norrilio.gevx2016.sync.SyncManager;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.ConnectivityMonitor;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.util.DebugLog;
import com.norrilio.gevx2016.utils.NetworkChecker;
import com.norrilio.gevx2016.widget.PrivateAppDialog;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.norrilio.gevx2016.widget.host.PersonChatHost;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements ChatHostActivity, PersonChatHost, LeadsToolbarHost {

	@Inject ActigageRoomDatabase roomDatabase;
	@Inject AppExecutors executor;
	@Inject ConnectivityMonitor preferenceStore;
	@Inject DataLoader deviceRegistrar;
	@Inject JobDispatcher analytics;
	@Inject HelloLoader helloLoader;
	@Inject PrivacyManager privacyManager;
	@Inject SessionListContract agendaManager;
	@Inject public CredentialsStore progressController;
	@Inject FilterStore sessionTracker;
	@Inject com.squareup.otto.Bus eventBus;
	@Inject protected AWSAccountStore awsSession;
	@Inject MessageStore dataSyncer;
	@Inject UserSession authState;
	@Inject NotificationManager2 userRepository;
	@Inject SyncManager syncManager;

	protected PrivateAppStateMachine privateAppStateMachine;
	/**
	 * Created with the instance so that onCreate registers, and onDestroy unregisters, the same
	 * receiver object for DownloadManager.ACTION_DOWNLOAD_COMPLETE.
	 */
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
	/**
	 * A fresh random UUID per onCreate, sent with every submitLead call from trackLoginEvent, so
	 * events from one activity instance share an id.
	 */
	String sessionId;
	/**
	 * Filled without duplicates by addTopNavButton and addTopNavIcon, and tinted only by
	 * applyTopNavColours during onPostCreate; views added after that are not tinted here.
	 */
	private List<Button> topNavButtons = new ArrayList<>();
	private List<ImageView> topNavIcons = new ArrayList<>();
	/**
	 * Holds the last alert from showAlert so a second alert is dropped while this one is still
	 * showing.
	 */
	private AlertDialog alertDialog;
	/**
	 * Built once by the first showLoadingDialog and then reused, so its message is whatever was
	 * passed on that first call.
	 */
	private AlertDialog loadingDialog;
	private ScreenComponent screenComponent;
	/**
	 * Created in onCreate by initProgressDialog; loadMenus dismisses it once an auth token exists.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Binding needs this flag and the subclass's isPrivateAppEnabled() to both be true.
	 */
	boolean privateAppEnabled;
	PrivateAppDialog privateAppDialog;
	private List<ColoredView> menuItems;
	PrivateAppService privateAppService;
	/**
	 * Guards unbindPrivateAppService, which clears it, so a repeated unbind does nothing.
	 */
	boolean serviceBound;
	/** How long private app access lasts, as the private-app service states; the bound service expires it after that. */
	int timeoutSeconds;
	int retryCount;
	/**
	 * Reused as the callback when checkPrivateAppAccess dismisses the passcode dialog with
	 * animation.
	 */
	private PrivateAppDialog.PrivateAppDialogCallback privateAppDialogListener = new PrivateAppDialogListener(this);
	// Handles service events for connecting/disconnecting
	private ServiceConnection privateAppConnection = new PrivateAppServiceConnection(this);

	/**
	 * loadAgenda reads the event id from it, so it must be non-null before that call.
	 */
	public AppInfo session;
	/**
	 * Kept so that onDestroy unregisters exactly the subscriber registered in onCreate.
	 */
	private Object eventListener;

	public AnalyticsTracker dataCache;


	@Override
	public Button getHeaderButton() {
		return null;
	}

	/**
	 * Root view for network snack bars; screens with a drawer or own root return it.
	 */
	public View getDrawer() {
		return null;
	}

	protected abstract void refreshContent();


	/**
	 * @return menu items for this activity with colored properties.
	 */
	protected abstract List<ColoredView> getMenuItems();

	/**
	 * View that shows the chat person details. Can be {@code null}.
	 */
	protected abstract SimplePersonInfoView getChatPersonView();

	/**
	 * Primary view, swapped in and out against the secondary view.
	 */
	protected abstract View getPrimaryView();

	/**
	 * Secondary view, swapped in and out against the primary view.
	 */
	protected abstract View getSecondaryView();

	/**
	 * Base view for top nav.
	 */
	protected abstract View getTopNavBar();

	/**
	 * Top nav image. Can be {@code null}.
	 */
	protected abstract ImageView getNavImage();

	/**
	 * Called from applyEventConfig, which can run before super.onCreate, and again from
	 * onPostCreate, so getMenuItems may be asked before the layout exists; a null or empty result
	 * just skips tinting.
	 */
	private void refreshMenuItems() {
		menuItems = getMenuItems();
		if(menuItems != null && !menuItems.isEmpty()) {
			ThemeManager.getInstance().applyColors(menuItems);
		}
	}

	void loadAwsSession() {
		// Reloads the session for the stored email; the outcome arrives in AwsSessionCallback
		// rather than as a return value.
		awsSession.loadSession(awsSession.getEmail(), new AwsSessionCallback(this));
	}

	/** Dismisses the private app dialog if it is showing, otherwise grants access. */
	void checkPrivateAppAccess() {
		// Access is granted at once only when no dialog is showing; otherwise the animated
		// dismissal passes control to privateAppDialogListener.
		if(!isDialogHidden()) {
			privateAppDialog.dismissAnimated(privateAppDialogListener);
		} else {
			onPrivateAppAccessGranted();
		}
	}

	protected void onPrivateAppAccessGranted() {}

	protected void onPrivateAppAccessDenied() {}

	/** Attaches listener for private app state updates. */
	private void attachStateListener() {
		// Paired with detachStateListener in onPause, so this activity receives state updates only
		// while resumed; privateAppStateMachine is not assigned in this class and must be non-null
		// here.
		privateAppStateMachine.setStateListener(new BaseStateListener(this));
	}

	void openMainActivity() {
		// Fetches the user logs for the current event id before the main screen opens.
		analytics.fetchUserLogs(AppInfo.getInstance().getEventId());
		// Open main app view with private app status enabled.
		Intent intent = new Intent(this, MainActivity.class);
		List<FeaturedItem> featuredItems = PrefsWrapper.getInstance().getFeaturedItems();
		if((featuredItems != null) && !ValidationUtils.isEmptyCollection(featuredItems)) {
			// Only the first featured item is forwarded, as its toString form.
			intent.putExtra("featured-item", featuredItems.get(0).toString());
		}

		// A link-item extra that arrived with this activity is passed on unchanged to the main
		// screen.
		if((getIntent() != null) && (getIntent().getStringExtra("link-item") != null)) {
			String linkItem = getIntent().getStringExtra("link-item");
			intent.putExtra("link-item", linkItem);
			DebugLog.log("LINK_ITEM", linkItem);
		}

		intent.putExtra("private-apps-status", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		// This activity is finished so that Back from the main screen does not return here.
		finish();
	}

	@Override
	public void slideInChat() {
		// Both the nav image and the chat person view must exist; if either is null, nothing
		// animates.
		if(ValidationUtils.isNull(getNavImage())) {
			return;
		}

		if(ValidationUtils.isNull(getChatPersonView())) {
			return;
		}
		
		// The logo slides 100 pixels right while fading out, as the person view slides back to its
		// resting offset and fades in; slideOutChat runs the mirror image.
		getNavImage().animate().translationX(100f).alpha(0f).setListener(
                new HideLogoAnimatorListener(this));

		getChatPersonView().animate().translationX(0f).alpha(1f).setListener(
                new ShowPersonInfoAnimatorListener(this));
	}

	@Override
	public void slideOutChat() {
		if(ValidationUtils.isNull(getNavImage())) {
			return;
		}

		if(ValidationUtils.isNull(getChatPersonView())) {
			return;
		}

		getChatPersonView().animate().translationX(100f).alpha(0f).setListener(
                new HideChatPersonAnimatorListener(this));

		getNavImage().animate().translationX(0f).alpha(1f).setListener(
                new ShowNavImageAnimatorListener(this));
	}

	/** Detaches listener for private app state updates. */
	private void detachStateListener() {
		privateAppStateMachine.setStateListener(null);
	}

	/** Displays passcode dialog. */
	protected void showPasscodeDialog() {
		// Returns if the dialog is already showing, so repeated calls never stack dialogs.
		if(!isDialogHidden()) {
			return;
		}

		// Built on first use, for the private app the service stated enabled and in its type.
		PrivateAppResponse privateApp = PrefsWrapper.getInstance().getPrivateApp();
		// When no dialog exists and the saved private app is missing or disabled, nothing is built
		// and the call ends without showing anything.
		if(privateAppDialog == null && privateApp != null && privateApp.isEnabled()) {
			int primary = ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary);
			privateAppDialog = new PrivateAppDialog.PrivateAppDialogBuilder(this).setType(privateApp.getType())
					.setSubmitListener(new PrivateAppSubmitListener(this)).setLogoutListener(new PrivateAppLogoutListener(this))
					.setDrawableColor(Color.WHITE)
					.setFillColor(Color.WHITE).setStrokeColor(primary).setPasscodeTextColor(Color.DKGRAY)
					.setTitleColor(Color.DKGRAY).setSubmitFillColor(primary).setSubmitStrokeColor(primary)
					.setSubmitTextColor(Color.WHITE).build();
		}

		if(privateAppDialog != null && !privateAppDialog.isShowing()) {
			privateAppDialog.show();
			// The passcode field is emptied on every show, so input from an earlier attempt never
			// remains.
			privateAppDialog.passcodeEditText.setText("");
		}
	}

	/** Launches AWS login screen for login with private app enabled flow. */
	protected void launchAwsLogin() {
		Intent intent = new Intent(this, AWSLoginActivity.class);
		// The launch type travels as the enum ordinal, so reordering AWSLoginScreenLaunchType
		// changes what the login screen receives.
		intent.putExtra("LAUNCH_TYPE",
				AWSLoginScreenLaunchType.PRIVATE_APP_LOGIN_ENABLED_FLOW.ordinal());

		startActivityForResult(intent, 1002);
		// The new screen animates in while this one stays in place underneath.
		overridePendingTransition(R.anim.enter, R.anim.stay);
	}

	protected abstract boolean isPrivateAppEnabled();

	protected void bindPrivateAppService() {
		// BIND_AUTO_CREATE starts the service if it is not yet running; serviceBound itself is not
		// set in this method.
		if(!serviceBound && privateAppEnabled && isPrivateAppEnabled()) {
			Intent serviceIntent = new Intent(this, PrivateAppService.class);
			bindService(serviceIntent, privateAppConnection, Context.BIND_AUTO_CREATE);
		}
	}

	protected void unbindPrivateAppService() {
		// Without this guard, unbindService on a connection that is not bound throws
		// IllegalArgumentException.
		if(serviceBound) {
			unbindService(privateAppConnection);
			serviceBound = false;
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context with Calligraphy lets its font attributes in layouts take
		// effect.
		super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
	}

	protected void loadMenus() {
		// Having a token means loading is done, so the progress dialog shown during login is
		// closed.
		if(authState.getToken() != null) {
			progressDialog.dismiss();
		}

		List<MenusResponse> menus = PrefsWrapper.getInstance().getAllMenuItems();

		// MenuManager is initialized once from the saved menus; on NoMenuItemsException the trace
		// is printed and a later call tries again while isInitialized still reports false.
		if(!MenuManager.isInitialized() && (menus != null)) {
			try {
				MenuManager.initialize(getApplicationContext(), menus);
			} catch(NoMenuItemsException e) {
				e.printStackTrace();
			}
		}
	}

	public void logout() {
		// The private-app service is released first, and the dialog closed, before any session
		// state is cleared.
		unbindPrivateAppService();

		if(!isDialogHidden()) {
			privateAppDialog.dismiss();
		}

		if(authState.isLoggedIn()) {
			// Passes false so that logout neither re-registers the device nor resets the private
			// app state.
			clearUserData(false);
		}

		Intent unregisterIntent = UnregisterIntentService.newIntent(this);
		startService(unregisterIntent);

		awsSession.clear();

		MenuManager.getInstance().clear();

		if(!FeatureFlags.isEnabled()) {
			AnalyticsTracker.getInstance().reset();
		}

		// clearAll runs before setVersionCode, so the version code is the only preference written
		// back after the wipe.
		PrefsWrapper.getInstance().clearAll();
		PrefsWrapper.getInstance().setVersionCode(474);

		ThemeManager.getInstance().clear();
		AppConfig.getInstance().clear();
		syncManager.stop();
		dataSyncer.clearMessages();
		dataSyncer.clearCache();
		sessionTracker.clear();
		// Leaves the state machine idle so the next session starts the private-app flow from the
		// beginning.
		privateAppStateMachine.setState(privateAppStateMachine.getIdlePrivateAppState());
	}

	public void resetAppData() {
		// AWS and user session are cleared only when logged in; the app-wide singletons below are
		// cleared in every case.
		if(authState.isLoggedIn()) {
			awsSession.clear();
			authState.clear();
		}

		AppInfo.getInstance().clear();
		// Nothing to clear before the menus were first loaded (a failed first event login).
		if (MenuManager.isInitialized()) {
			MenuManager.getInstance().clear();
		}
		AnalyticsTracker.getInstance().reset();
		PrefsWrapper.getInstance().clearAll();
		PrefsWrapper.getInstance().setVersionCode(474);
		ThemeManager.getInstance().clear();
		AppConfig.getInstance().clear();
		// The rest of the reset runs in ResetAppDataRunnable on the io executor, off the calling
		// thread, after the in-memory state above is already cleared.
		executor.io().execute(new ResetAppDataRunnable(this));
	}

	protected ActigageApplication getActigageApp() {
		// Works only because the application object is an ActigageApplication; any other type
		// would throw ClassCastException.
		return (ActigageApplication) getApplicationContext();
	}

	protected void notifyLoginSuccess(boolean fading) {
		// The success event is posted on every call, even when no passcode dialog is involved.
		eventBus.post(new JobCompletedEvent(authState.getUserId(), JobStatus.SUCCESS));
		if(privateAppDialog == null || !privateAppDialog.isShowing()) {
			return;
		}

		// With fading, the dialog closes through PrivateAppLoginListener; without it, the dialog
		// stays and shows the keyboard for more input.
		if(fading) {
			privateAppDialog.dismissAnimated(new PrivateAppLoginListener(this));
		} else {
			privateAppDialog.setKeyboardVisible(true);
		}
	}

	/**
	 * Clears user specific data; when {@code fullReset} is {@code true}, also re-registers
	 * the device and resets the private app state.
	 *
	 * @param fullReset             whether to re-register the device and reset the private app state.
	 */
	public void clearUserData(boolean fullReset) {
		awsSession.clear();
		authState.clear();
		sessionTracker.reset();
		dataSyncer.clearQueue();
		agendaManager.clearSessions();
		agendaManager.reset();

		// The hello load and the device registration both need a device token, and are skipped
		// when there is none.
		if((userRepository.getDeviceToken() != null) && (userRepository.getDeviceToken().getToken() != null)) {
			helloLoader.loadHello(userRepository.getDeviceToken().getToken());

			if(fullReset) {
				// Only a full reset registers the device again, against the current event id.
				deviceRegistrar.registerDevice(AppInfo.getInstance().getEventId(),
						userRepository.getDeviceToken().getToken());
			}
		}

		if(fullReset) {
			privateAppStateMachine.getState().reset();
		}
	}

	protected void loadAgenda() {
		// Results go to LoadingToggleCallback; session must already be set.
		agendaManager.loadSessions(session.getEventId(), new LoadingToggleCallback(this));
	}

	public ScreenComponent getScreenComponent() {
		return screenComponent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.log("BaseActivity", "onCreate: showPeopleWithCategories");
		// applyEventConfig runs before super.onCreate and before injection, so it may use only
		// singletons and getWindow, never injected fields.
		EventConfigResponse eventConfig = PrefsWrapper.getInstance().getColorConfig();
		if(eventConfig != null) {
			applyEventConfig(eventConfig);
		}

		super.onCreate(savedInstanceState);
		initProgressDialog();
		ScreenComponentFactory.Builder componentBuilder = ScreenComponentFactory.builder();
		componentBuilder.setAppComponent(this.getActigageApp().getAppComponent());
		// The screen component is built on the application's component and attached before the
		// first use of eventBus below.
		screenComponent = componentBuilder.build();
		screenComponent.attach(this);

		sessionId = UUID.randomUUID().toString();
		eventListener = new ActivityEventSubscriber(this);
		eventBus.register(eventListener);
		// Registered here and unregistered in onDestroy; these two calls must stay paired.
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		DebugLog.log("BaseActivity", "onCreate: END");
	}

	@Override
	protected void onDestroy() {
		eventBus.unregister(eventListener);
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Mirrors the isPrivateAppEnabled check in onResume so that detach matches attach.
		if(isPrivateAppEnabled()) {
			detachStateListener();
		}

		ActigageApplication.onActivityPaused();
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Top-nav colours come from AppConfig's event config, not from the stored colour config
		// that onCreate applies.
		applyTopNavColours(AppConfig.getInstance().getEventConfig());

		if(getNavImage() != null) {
			ThemeManager.getInstance().applyTheme(getNavImage());
		}

		refreshMenuItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!authState.isLoggedIn()) {
			// Casting null to String makes the call resolve to the String-typed setCategory.
			sessionTracker.setCategory((String) null);
		}

		if(isPrivateAppEnabled()) {
			attachStateListener();
		}

		ActigageApplication.onActivityResumed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The private-app service stays bound only while the activity is visible.
		unbindPrivateAppService();
	}

	/**
	 * Hides the soft keyboard.
	 */
	protected void hideKeyboard() {
		View view = null;

		// A focused field in the showing passcode dialog takes priority over the activity's own
		// focus when choosing the token.
		if((privateAppDialog != null) && privateAppDialog.isShowing()) {
			view = privateAppDialog.getFocusedField();
		}

		if(view == null) {
			view = getCurrentFocus();
		}

		if(view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly opened it.
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected boolean isDialogHidden() {
		// True when the dialog was never built or is not showing.
		return (privateAppDialog == null) || !privateAppDialog.isShowing();
	}

	protected void openLeadsMain() {
		Intent intent = new Intent(this, LeadsMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		finish();
	}

	protected void openEventPasscode() {
		Intent intent = new Intent(this, EventContainerPasscodeActivity.class);
		// CLEAR_TOP removes any activities above an existing passcode screen before it is shown.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		finish();
	}

	protected void refreshOnUiThread() {
		// Lets callers on background threads trigger RefreshRunnable on the UI thread.
		runOnUiThread(new RefreshRunnable(this));
	}

	protected void checkNetwork() {
		// getDrawer supplies the snackbar root; it is null by default unless a subclass overrides
		// it.
		NetworkChecker.check(BaseActivity.this, getDrawer(), new NetworkCheckCallback(this));
	}

	protected void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		// Cannot be cancelled, so only code, not the user, can close it.
		progressDialog.setCancelable(false);
	}

	private void showLoadingDialog(String message) {
		if(loadingDialog == null) {
			loadingDialog = this.createLoadingDialogBuilder(message).create();
		}

		if((loadingDialog != null) && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void showFirstView() {
		if(getSecondaryView() == null) {
			return;
		}

		if(getPrimaryView() == null) {
			return;
		}

		// The primary view slides 100 pixels right and fades out while the secondary view returns
		// to its resting position and fades in.
		getPrimaryView().animate().translationX(100f).alpha(0f).setListener(
                new HideViewAnimatorListener(this));

		getSecondaryView().animate().translationX(0f).alpha(1f).setListener(
				new ShowSecondaryViewListener(this));
	}

	@Override
	public void showSecondView() {
		if(getSecondaryView() == null) {
			return;
		}

		if(getPrimaryView() == null) {
			return;
		}

		// Reverses showFirstView: the secondary view leaves and the primary view returns.
		getSecondaryView().animate().translationX(100f).alpha(0f).setListener(
                new HideOptionalViewAnimatorListener(this));

		getPrimaryView().animate().translationX(0f).alpha(1f).setListener(
                new ShowViewAnimatorListener(this));
	}

	protected void showLoadingIfNeeded(String message) {
		// The loading dialog appears only when no cached data exists.
		if(!PrefsWrapper.getInstance().hasCache()) {
			showLoadingDialog(message);
		}
	}

	/**
	 * Sets the person selected in the chat view.
	 *
	 * @param person person to view.
	 */
	@Override
	public void setChatPerson(Person person) {
		if(ValidationUtils.isNull(getChatPersonView())) {
			return;
		}

		if(ValidationUtils.isNull(person)) {
			return;
		}

		getChatPersonView().setChatPersonView(person);
		// Tagging the view with the person's id lets later code tell which person it shows.
		getChatPersonView().setTag(person.id);
	}

	protected Builder createLoadingDialogBuilder(String message) {
		// showLoadingDialog calls this method, so an override changes the loading dialog; its OK
		// button goes to ExitDialogListener.
		return createAlertBuilder(message, new ExitDialogListener(this));
	}

	void showAccessCodeError(InvalidaUserInputPrivateAppWrapper wrapper) {
		if((wrapper.getException() != null)
				&& !((wrapper.getException() != null) &&
                (wrapper.getException() instanceof ValidationFailedException))) {
			showAlert(getString(R.string.dialog_title_access_code_fail),
					getString(R.string.dialog_message_access_code_incorrect), null);
		} else {
			showAlert(getString(R.string.dialog_title_access_code_fail),
					getString(R.string.dialog_message_access_code_incorrect), null);
		}
	}

	private void applyTopNavColours(EventConfigResponse config) {
		// With no config, nothing is tinted.
		if(config == null) {
			return;
		}

		String textColor = config.getTopNavTintColour();
		// A blank tint gives white text and icons; otherwise the same string is used for buttons
		// and parsed by Color.parseColor for icons.
		if(!ValidationUtils.isBlank(textColor)) {
			for(Button button : topNavButtons) {
				ThemeManager.getInstance().applyColor(button, textColor);
			}
		} else {
			for(Button button : topNavButtons) {
				button.setTextColor(Color.WHITE);
			}
		}

		if(!ValidationUtils.isBlank(textColor)) {
			for(ImageView icon : topNavIcons) {
				icon.setColorFilter(Color.parseColor(textColor));
			}
		} else {
			for(ImageView icon : topNavIcons) {
				icon.setColorFilter(Color.WHITE);
			}
		}

		String barColor = config.getTopNavBarColour();
		View bar = getTopNavBar();
		if(bar != null) {
			if(!ValidationUtils.isBlank(barColor)) {
				// If applyColor rejects the bar colour with IllegalArgumentException, the theme
				// primary is used instead, the same as a blank value.
				try {
					ThemeManager.getInstance().applyColor(bar, barColor);
				} catch(IllegalArgumentException e) {
					ThemeManager.getInstance().applyColor(bar, ThemeManager.ThemeColor.Primary);
				}
			} else {
				ThemeManager.getInstance().applyColor(bar, ThemeManager.ThemeColor.Primary);
			}
		}
	}

	/**
	 * Displays alert for user actions.
	 *
	 * @param title       title to show.
	 * @param message     message to show.
	 * @param clickHandle dismiss callback for dialog.
	 */
	protected void showAlert(String title, String message, DialogInterface.OnClickListener clickHandle) {
		// A new alert is silently dropped while another is showing, not queued.
		if(alertDialog != null && alertDialog.isShowing()) {
			return;
		}

		if(clickHandle == null) {
			// With no handler given, OK uses DismissClickListener.
			clickHandle = new DismissClickListener(this);
		}

		Builder builder = new Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		// Not cancelable, so only the OK button closes it.
		builder.setCancelable(false);

		builder.setPositiveButton("OK", clickHandle);

		alertDialog = builder.create();
		alertDialog.show();
	}

	protected void verifyPrivacyAccess(boolean enableFingerprint, String password) {
		// The result comes back through VerifyPrivacyCallback, not as a return value.
		privacyManager.verifyAccess(enableFingerprint, password, new VerifyPrivacyCallback(this));
	}

	public void fadeOutView(View view, Animation.AnimationListener listener) {
		AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
		// Runs once over 1000 ms; without setFillAfter, the view returns to full opacity
		// afterwards unless the listener hides it.
		fade.setDuration(1000L);
		fade.setStartOffset(0);
		fade.setRepeatCount(0);
		if(listener != null) {
			fade.setAnimationListener(listener);
		}

		view.startAnimation(fade);
	}

	protected void trackLoginEvent(String category, String action, String label, String value) {
		// The lead is submitted with this instance's sessionId before any dialog check.
		analytics.submitLead(category, action, label, value, sessionId);

		if(privateAppDialog == null) {
			return;
		}

		// The keyboard is hidden only for a showing dialog of type LOGIN.
		if(privateAppDialog.getAppType() != PrivateAppType.LOGIN) {
			return;
		}

        if(!privateAppDialog.isShowing()) {
            return;
        }

        privateAppDialog.setKeyboardVisible(false);
    }

	protected void onAuthResponse(AuthResponseWrapper data) {
		// Auth results are handed to LoginResultRunnable on the UI thread, so this may be called
		// from any thread.
		runOnUiThread(new LoginResultRunnable(this, data));
	}

	protected void onUserResponse(UserResponseWrapper data) {
		// Likewise, user results are handled on the UI thread by UserResponseRunnable.
		runOnUiThread(new UserResponseRunnable(this, data));
	}

	/**
	 * Applies color configuration based on event.
	 *
	 * @param eventConfig event configuration.
	 */
	protected final void applyEventConfig(EventConfigResponse eventConfig) {
		refreshMenuItems();

		Window window = getWindow();
		// Clearing the translucent status flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are
		// needed for a status bar colour to show.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// For this company key, matched case-insensitively, the status bar is set from the white
		// colour resource; for any other key it comes from the event config.
		if ("actigage_leads".equalsIgnoreCase(AppConstants.companyKey)) {
			ThemeManager.getInstance().applyStatusBarColor(window,
					getString(R.string.color_white), true);
		}else {
			ThemeManager.getInstance().applyStatusBarColor(window, eventConfig, true);
		}
	}

	protected Builder createAlertBuilder(String message, DialogInterface.OnClickListener handle) {
		Builder builder = new Builder(this);
		// The title is always the app name; only the message and the OK handler vary.
		builder.setTitle(AppInfo.getInstance().getAppName());
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", handle);

		return builder;
	}

	protected void addTopNavButton(Button button) {
		// Uses contains, so adding the same view again is ignored; add views before onPostCreate
		// so they get tinted.
		if(!topNavButtons.contains(button)) {
			topNavButtons.add(button);
		}
	}

	protected void addTopNavIcon(ImageView icon) {
		if(!topNavIcons.contains(icon)) {
			topNavIcons.add(icon);
		}
	}
}
