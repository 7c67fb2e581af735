/*
 * Runs the email-entry step of sign-in. onCreate injects dependencies, inflates and binds the
 * layout, builds an EmailEntryPresenter around this activity and reads from the intent how the
 * screen was launched. The continue button and the keyboard's Done action both send the typed
 * email to the presenter. The overridden view methods shake the field, toggle the loading overlay
 * and button, or show errors. Others open the verify-code, set-password, enter-password or
 * forgot-password screen, each forwarding its result and finishing this one. Back handling and the
 * private-app check both depend on the launch type together with feature flags.
 */
package com.norrilio.gevx2016.aws;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.model.AWSAccountStatus;
import com.norrilio.gevx2016.aws.model.AWSLoginScreenLaunchType;
import com.norrilio.gevx2016.aws.model.AWSScreenName;
import com.norrilio.gevx2016.aws.model.AWSScreenType;
import com.norrilio.gevx2016.aws.presenter.EmailEntryPresenter;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.contract.AWSLoginView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.util.FeatureFlags;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import com.google.android.gms.analytics.Tracker;

/**
 * A screen that asks for the users email
 */
public class AWSLoginActivity extends AWSBaseActivity implements AWSLoginView {

  @Inject AnalyticsTracker analyticsProvider;

  @Inject AWSAccountStore accountStore;
  @Inject ResourceProvider resourceProvider;
  EmailEntryPresenter loginPresenter;

  /**
   * Stays null unless the intent carried extras, and is set only once, in onCreate. It is read by
   * the modal close-button setup, onBackPressed and isPrivateAppLoginFlow.
   */
  AWSLoginScreenLaunchType launchType;

  @Bind(R.id.btn_back) ImageView mButtonBack;
  @Bind(R.id.image_view_logo) ImageView mLogoImageView;
  @Bind(R.id.btn_close) ImageView mButtonClose;
  @Bind(R.id.button_continue) Button mNextButton;

  @Bind(R.id.ll_bottom) LinearLayout mUnderLine;
  @Bind(R.id.loading_text) TextView mLoadingText;
  @Bind(R.id.loading_container) LinearLayout mLoadingContainer;

  @Bind(R.id.login_container) LinearLayout mLoginContainer;

  @Bind(R.id.ll_login_view) LinearLayout mLoginView;

  @Bind(R.id.container_above) LinearLayout mContainerAbove;

  @Bind(R.id.page_header_title) TextView mTitle;
  @Bind(R.id.edit_text_email_id) EditText mEmailEditText;
  @Bind(R.id.edit_text_email_id_layout) TextInputLayout mEmailEditTextLayout;

  @Bind(R.id.parent_background) LinearLayout mParentBackground;
  @Bind(R.id.logo_background) LinearLayout mLogoBackground;

  @OnClick(R.id.btn_back)
  public void onBackButtonClick(View view) {
    navigateBack();
  }

  /**
   * With simple login on, goes to the event passcode screen. Otherwise it resets the AppInfo
   * singleton and the login state, then opens the start screen.
   */
  private void navigateBack() {
    if (FeatureFlags.isSimpleLoginEnabled()) {
      openEventPasscode();
    } else {
      AppInfo.getInstance().reset();
      clearLoginState();
      openStartScreen();
    }
  }

  @OnClick(R.id.button_continue)
  public void onNextButtonClick(View view) {
    submitEmail();
  }

  /**
   * Passes the text exactly as typed, untrimmed and possibly empty, to the presenter.
   */
  final void submitEmail() {
    final String email = mEmailEditText.getText().toString();
    loginPresenter.validateEmail(email);
  }

  @OnClick(R.id.btn_close)
  public void onCloseButtonClick(View view) {
    closeScreen();
  }

  @Override
  public void showEmptyEmailError() {
    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
    mEmailEditText.startAnimation(shake);
  }

  @Override
  public void resetState() {
    super.resetState();
  }

  /**
   * Hides the loading overlay and re-enables the button before the alert appears, so after
   * dismissing it the user can edit the email and resubmit.
   */
  @Override
  public void showErrorDialog(String title, String message) {
    showLoading("", View.GONE);
    setInputEnabled(true);
    showAlertDialog(title, message);
  }

  @Override
  public void showLoading(String message, int visibility) {
    mLoadingText.setText(message);
    mLoadingContainer.setVisibility(visibility);
  }

  @Override
  public void setInputEnabled(boolean enabled) {
    // Dims the button to half opacity while it is disabled, and switches enabled and clickable
    // together with it.
    mNextButton.setAlpha(enabled ? 1f : 0.5f);
    mNextButton.setEnabled(enabled);
    mNextButton.setClickable(enabled);
  }

  @Override
  public boolean isValidEmail(String email) {
    return ValidationUtils.isValidEmail(email);
  }

  @Override
  public void showUnconfirmedAccount(AWSAccountStatus accountStatus) {
    // The account status travels as its enum ordinal under ACCOUNT_STATUS, so the verify-code
    // screen must decode it with the same constant order. FLAG_ACTIVITY_FORWARD_RESULT passes any
    // result that screen sets back to whoever started this one. finish removes this screen from
    // the back stack.
    Intent goToVerifyCodeScreen = new Intent(this, AWSVerifyCodeActivity.class);
    goToVerifyCodeScreen.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    goToVerifyCodeScreen.putExtra("ACCOUNT_STATUS", accountStatus.ordinal());
    startActivity(goToVerifyCodeScreen);
    overridePendingTransition(R.anim.enter, R.anim.stay);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection comes first because the presenter below is built from the injected accountStore
    // and resourceProvider. Binding must follow setContentView because ButterKnife finds the views
    // in the inflated layout.
    getScreenComponent().inject(this);
    setContentView(R.layout.activity_awslogin);
    ButterKnife.bind(this);

    loginPresenter = new EmailEntryPresenter(this, accountStore, resourceProvider);

    // A missing LAUNCH_TYPE extra reads as -1 and leaves launchType null. Any other value indexes
    // values(): 0 gives the first declared constant, and an index past the end throws.
    if (getIntent().getExtras() != null) {
      AWSLoginScreenLaunchType launchType = null;
      int launchTypeOrdinal = getIntent().getIntExtra("LAUNCH_TYPE", -1);
      if (launchTypeOrdinal != -1) {
        launchType = AWSLoginScreenLaunchType.values()[launchTypeOrdinal];
      }

      this.launchType = launchType;
    }

    if (this.launchType == AWSLoginScreenLaunchType.MODAL) {
      mButtonClose.setVisibility(View.VISIBLE);

      // A branding tint string is parsed with Color.parseColor, which throws on text it cannot
      // parse. Without a tint, the close button gets a white background instead.
      if (AppConfig.getInstance().getBranding().getTopNavTintColour() != null) {
        mButtonClose.setColorFilter(Color.parseColor(AppConfig.getInstance().getBranding().getTopNavTintColour()));
      } else {
        mButtonClose.setBackgroundColor(Color.WHITE);
      }
    }

    // This makes it so the Soft Keyboard shown is the email version.
    mEmailEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

    // setImportantForAutofill exists only from API 26, hence the version check. Autofill is turned
    // off on both the layout and the field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mEmailEditTextLayout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
      mEmailEditText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }

    // Manages the action of pressing "Done" on the Soft Keyboard.
    mEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the Done action by returning true; other actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          submitEmail();
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void setLoadingVisible(boolean visible) {
  }

  /**
   * The transition override follows finish so that the slide_down animation applies as this screen
   * closes.
   */
  private void closeScreen() {
    finish();
    overridePendingTransition(R.anim.stay, R.anim.slide_down);
  }

  @Override
  public void onBackPressed() {
    // Back acts like the back button only when a private-app or simple-login flag is on and
    // launchType is PRIVATE_APP_LOGIN_ENABLED_FLOW. Every other case just closes the screen, and
    // the default back handling is never called. For example, simple login on with launchType
    // MODAL closes the screen.
    if (FeatureFlags.isPrivateAppEnabled() || FeatureFlags.isSimpleLoginEnabled()) {
      if (this.launchType == AWSLoginScreenLaunchType.PRIVATE_APP_LOGIN_ENABLED_FLOW) {
        navigateBack();
      } else {
        closeScreen();
      }
    } else {
      closeScreen();
    }
  }

  @Override
  public ImageView getBackButton() {
    return mButtonBack;
  }

  @Override
  public AWSScreenName getScreenName() {
    return AWSScreenName.ENTER_EMAIL;
  }

  @Override
  public LinearLayout getContainerAbove() {
    return mContainerAbove;
  }

  @Override
  public void proceedToSignUp() {
    Intent intent = new Intent(this, AWSSetPasswordActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    startActivity(intent);
    overridePendingTransition(R.anim.enter, R.anim.stay);
    finish();
  }

  @Override
  public void proceedToLogin() {
    Intent intent = new Intent(this, AWSEnterPasswordActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    startActivity(intent);
    overridePendingTransition(R.anim.enter, R.anim.stay);
    finish();
  }

  @Override
  public void showPasswordResetRequired() {
    // the reset screen continues the reset that this request starts (its code goes to the e-mail)
    accountStore.sendVerificationCode(accountStore.getEmail());
    Intent intent = new Intent(this, AWSForgotPasswordActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    startActivity(intent);
    overridePendingTransition(R.anim.enter, R.anim.stay);
    finish();
  }

  @Override
  public EditText getInputEditText() {
    return mEmailEditText;
  }

  @Override
  public TextView getTitleView() {
    return mTitle;
  }

  @Override
  public LinearLayout getLoginContainer() {
    return mLoginContainer;
  }

  @Override
  public LinearLayout getLoginView() {
    return mLoginView;
  }

  @Override
  public LinearLayout getParentBackground() {
    return mParentBackground;
  }

  @Override
  public LinearLayout getLogoBackground() {
    return mLogoBackground;
  }

  @Override
  public Tracker getAnalyticsTracker() {
    return analyticsProvider.getTracker();
  }

  /**
   * This screen has no person-info view, secondary image, extra view or extra container, so those
   * getters return null.
   */
  @Override
  protected SimplePersonInfoView getPersonInfoView() {
    return null;
  }

  @Override
  public ImageView getSecondaryImageView() {
    return null;
  }

  @Override
  public Button getNextButton() {
    return mNextButton;
  }

  @Override
  public View getExtraView() {
    return null;
  }

  @Override
  public LinearLayout getExtraContainer() {
    return null;
  }

  @Override
  public AWSScreenType getScreenType() {
    return AWSScreenType.NORMAL;
  }

  @Override
  public float getHeaderScale() {
    return 1.2f;
  }

  @Override
  public ImageView getLogoImageView() {
    return mLogoImageView;
  }

  @Override
  public float getFooterScale() {
    return 0.8f;
  }

  @Override
  public LinearLayout getUnderLine() {
    return mUnderLine;
  }

  /**
   * True whenever simple login is on, whatever the launch type. Otherwise it needs both the
   * private-app flag and the PRIVATE_APP_LOGIN_ENABLED_FLOW launch type, so the private-app flag
   * with a null launchType gives false.
   */
  @Override
  public boolean isPrivateAppLoginFlow() {
    return (FeatureFlags.isPrivateAppEnabled() && this.launchType == AWSLoginScreenLaunchType.PRIVATE_APP_LOGIN_ENABLED_FLOW) || FeatureFlags.isSimpleLoginEnabled();
  }
}
