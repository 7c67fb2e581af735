/*
 * Screen where the user enters an event passcode before logging in. onCreate injects dependencies,
 * inflates the layout, binds views and builds an EventLoginPresenter. The presenter then drives
 * the screen through the EventLoginView callbacks. Loading state, errors and navigation to the
 * splash screen are posted to the UI thread through small Runnable classes. The passcode is
 * submitted from the continue button or the keyboard's Done action; both end in submitPasscode.
 * The many getters give the base activity and view contracts the bound views, or null where this
 * screen has none.
 */
package com.norrilio.gevx2016.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.aws.AWSBaseActivity;
import com.norrilio.gevx2016.aws.model.AWSScreenName;
import com.norrilio.gevx2016.aws.model.AWSScreenType;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.services.RegistrationIntentService;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

public class EventContainerPasscodeActivity
  extends AWSBaseActivity
  implements EventLoginView
{
  /**
   * Filled by getScreenComponent().inject(this) in onCreate; field injection needs non-private
   * fields.
   */
  EventLoginDataSource eventRepository;
  /**
   * Created in onCreate and null before then, so submitPasscode must not run earlier.
   */
  private EventLoginPresenter passcodeController;
  @Bind(R.id.container_above)
  LinearLayout mContainerAbove;
  @Bind(R.id.button_continue)
  Button mContinueButton;
  @Bind(R.id.loading_container)
  LinearLayout mLoadingContainer;
  @Bind(R.id.loading_text)
  TextView mLoadingText;
  @Bind(R.id.login_container)
  LinearLayout mLoginContainer;
  @Bind(R.id.ll_login_view)
  LinearLayout mLoginView;
  @Bind(R.id.logo_background)
  LinearLayout mLogoBackground;
  @Bind(R.id.image_view_logo)
  ImageView mLogoImageView;
  @Bind(R.id.parent_background)
  LinearLayout mParentBackground;
  @Bind(R.id.edit_text_passcode)
  EditText mPasscodeEditText;
  @Bind(R.id.page_header_title)
  TextView mTitle;
  @Bind(R.id.ll_bottom)
  LinearLayout mUnderLine;
  /**
   * Like eventRepository, these are set by the injection call in onCreate.
   */
  PrivacyManager privacyManager;
  ThemeManager theme;
  AnalyticsTracker analytics;
  
  private void onAfterCreate() {}
  
  /**
   * Package-private so PasscodeEditorActionListener can call it. An empty field shakes instead of
   * submitting. Only the exact empty string is rejected, so a passcode of two spaces is passed to
   * the presenter unchanged.
   */
  final void submitPasscode()
  {
    String passcode = mPasscodeEditText.getText().toString();
    if (passcode.isEmpty())
    {
      Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
      mPasscodeEditText.startAnimation(shake);
      return;
    }
    passcodeController.startLogin(passcode);
  }
  
  @Override
  public float getFooterScale()
  {
    return 0.8F;
  }
  
  @Override
  public LinearLayout getFooterContainer()
  {
    return null;
  }
  
  @Override
  public AWSScreenName getScreenName()
  {
    return AWSScreenName.ENTER_EVENT_CODE;
  }
  
  @Override
  public AWSScreenType getScreenType()
  {
    return AWSScreenType.NORMAL;
  }
  
  @Override
  public float getLogoScale()
  {
    return 1.2F;
  }
  
  @Override
  public ImageView getSecondaryLogo()
  {
    return null;
  }
  
  @Override
  public EditText getPasscodeEditText()
  {
    return mPasscodeEditText;
  }
  
  @Override
  public ImageView getLogoImageView()
  {
    return mLogoImageView;
  }
  
  @Override
  public Button getContinueButton()
  {
    return mContinueButton;
  }
  
  @Override
  public LinearLayout getParentBackground()
  {
    return mParentBackground;
  }
  
  @Override
  public LinearLayout getLoginContainer()
  {
    return mLoginContainer;
  }
  
  @Override
  public View getHeaderView()
  {
    return null;
  }
  
  @Override
  public ImageView getBackgroundLogo()
  {
    return null;
  }
  
  @Override
  public TextView getTitleView()
  {
    return mTitle;
  }
  
  @Override
  public boolean isTopBarHidden()
  {
    return false;
  }
  
  @Override
  protected void onTopBarHidden() {}
  
  @Override
  protected List<ColoredView> getTabs()
  {
    return null;
  }
  
  @Override
  protected SimplePersonInfoView getPersonInfoView()
  {
    return null;
  }
  
  @Override
  public LinearLayout getLoginView()
  {
    return mLoginView;
  }
  
  @Override
  public LinearLayout getUnderLine()
  {
    return mUnderLine;
  }
  
  @Override
  public LinearLayout getLogoBackground()
  {
    return mLogoBackground;
  }
  
  @Override
  public View getBackgroundView()
  {
    return null;
  }
  
  /**
   * Uses the injected tracker, while onLoginResponseReceived attaches through the AnalyticsTracker
   * singleton.
   */
  @Override
  public com.google.android.gms.analytics.Tracker getTracker()
  {
    return analytics.getTracker();
  }
  
  @Override
  protected View getToolbarView()
  {
    return null;
  }
  
  @Override
  public LinearLayout getContainerAbove()
  {
    return mContainerAbove;
  }
  
  @Override
  protected ImageView getBadgeView()
  {
    return null;
  }
  
  @Override
  protected boolean shouldShowToolbar()
  {
    return false;
  }
  
  @Override
  public void onLoginResponseReceived()
  {
    AnalyticsTracker.getInstance().attach(this);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is RESULT_OK
    if ((requestCode == 1002) && (resultCode == -1) && (PrefsWrapper.getInstance().hasCache()) && (FeatureFlags.isAvailable()))
    {
      // All four conditions must hold. For example, request 1002 with RESULT_OK but no cached
      // prefs falls through to the error message.
      openLeadsMain();
      return;
    }
    // Reached for every other result, including request codes this screen did not start, so all of
    // them show the unable-to-load message.
    showLoadingIfNeeded(getString(R.string.error_dialog_unable_to_load_app));
  }
  
  @OnClick(2131361914)
  public void onContinueButtonClick(View view)
  {
    submitPasscode();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Injection comes first because the presenter built below needs eventRepository and
    // privacyManager already set.
    getScreenComponent().inject(this);
    setContentView(R.layout.activity_event_container_passcode_new);
    // Binding must follow setContentView, since the views are looked up in the inflated layout.
    ButterKnife.bind(this);
    passcodeController = new EventLoginPresenter(this, eventRepository, privacyManager);
    // Set after binding, because mPasscodeEditText is null until then.
    mPasscodeEditText.setOnEditorActionListener(new PasscodeEditorActionListener(this));
  }
  
  @Override
  public void onEventDetailsError()
  {
    // A failed event-details load resets app data; a successful one moves on to the AWS login.
    resetAppData();
  }
  
  @Override
  public void onEventDetailsLoaded()
  {
    launchAwsLogin();
  }
  
  @Override
  public void onNetworkChanged(boolean connected) {}
  
  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    onAfterCreate();
  }
  
  @Override
  public void onLoginComplete()
  {
    startService(new Intent(this, RegistrationIntentService.class));
  }
  
  @Override
  public void navigateToEventHome()
  {
    // This callback and the two below post their work with runOnUiThread, so the presenter can
    // call them from any thread.
    runOnUiThread(new SplashNavigationRunnable(this));
  }
  
  @Override
  public void setLoading(boolean loading)
  {
    runOnUiThread(new LoadingStateRunnable(this, loading));
  }
  
  @Override
  public void showError(String title, String message)
  {
    runOnUiThread(new PasscodeMessageRunnable(this, title, message));
  }
  
  @Override
  public void showLoading()
  {
    super.showLoading();
  }
}
