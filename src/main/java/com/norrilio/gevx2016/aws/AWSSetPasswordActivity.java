/*
 * Runs the set-password step of sign-up. onCreate injects dependencies, inflates and binds the
 * layout, builds an AccountSetupPresenter around this activity and makes the keyboard's Done
 * action submit. The submit button and Done both hand the stored email, the app name and the typed
 * password to the presenter. The overridden view methods shake the field, toggle the loading
 * overlay and button, show errors, or open the verify-code screen carrying the password. Getters
 * supply bound views, fixed scales and nulls for the views this screen lacks to the inherited
 * screen code.
 */
package com.norrilio.gevx2016.aws;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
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
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.AWSScreenName;
import com.norrilio.gevx2016.aws.model.AWSScreenType;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.contract.AWSSetPasswordView;
import com.norrilio.gevx2016.aws.presenter.AccountSetupPresenter;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import com.google.android.gms.analytics.Tracker;

/**
 * A screen that asks the user to set a password
 */
public class AWSSetPasswordActivity extends AWSBaseActivity implements AWSSetPasswordView {

  @Inject AnalyticsTracker analyticsProvider;

  @Inject AWSAccountStore accountStore;
  AccountSetupPresenter setPasswordPresenter;
  @Inject ResourceProvider resourceProvider;
  @Inject public AppInfo sessionManager;

  @Bind(R.id.button_submit) Button mSubmitButton;
  @Bind(R.id.image_view_logo) ImageView mLogoImageView;
  @Bind(R.id.ll_bottom) LinearLayout mUnderLine;

  @Bind(R.id.loading_text) TextView mLoadingText;
  @Bind(R.id.loading_container) LinearLayout mLoadingContainer;

  @Bind(R.id.login_container) LinearLayout mLoginContainer;

  @Bind(R.id.ll_login_view) LinearLayout mLoginView;

  @Bind(R.id.container_above) LinearLayout mContainerAbove;

  @Bind(R.id.page_header_title) TextView mTitle;
  /**
   * Read by submitPassword, and returned by getInputEditText for the inherited screen code.
   */
  @Bind(R.id.edit_text_pass_code) TextInputEditText mPassCodeEditText;

  @Bind(R.id.parent_background) LinearLayout mParentBackground;
  @Bind(R.id.logo_background) LinearLayout mLogoBackground;

  /**
   * Sends the email held by accountStore, the app name from resources and the password as typed,
   * untrimmed and possibly empty, to the presenter.
   */
  final void submitPassword() {
    final String passcode = mPassCodeEditText.getText().toString();
    setPasswordPresenter.setupAccount(accountStore.getEmail(), resourceProvider.getString(R.string.app_name), passcode);
  }

  @OnClick(R.id.button_submit)
  public void onSubmitButtonClick(View view) {
    submitPassword();
  }

  @Override
  public void showEmptyPasswordError() {
    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
    mPassCodeEditText.startAnimation(shake);
  }

  @Override
  public void resetState() {
    super.resetState();
  }

  /**
   * Hides the loading overlay and re-enables submit before the alert, so after closing it the user
   * can correct the password and try again.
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
    // Half opacity marks the disabled state, and enabled and clickable are switched together with
    // it.
    mSubmitButton.setAlpha(enabled ? 1f : 0.5f);
    mSubmitButton.setEnabled(enabled);
    mSubmitButton.setClickable(enabled);
  }

  @Override
  public void proceedToVerification(String password) {
    setInputEnabled(true);
    mLoadingContainer.setVisibility(View.GONE);

    Intent goToConfirmEmailCodeScreen = new Intent(this, AWSVerifyCodeActivity.class);
    goToConfirmEmailCodeScreen.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    goToConfirmEmailCodeScreen.putExtra("PASSWORD", password);
    startActivity(goToConfirmEmailCodeScreen);
    overridePendingTransition(R.anim.enter, R.anim.stay);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must precede the presenter's construction, because the presenter takes the
    // injected accountStore and resourceProvider. ButterKnife.bind must follow setContentView so
    // the views it looks up exist.
    getScreenComponent().inject(this);
    setContentView(R.layout.activity_awsset_password);
    ButterKnife.bind(this);

    setPasswordPresenter = new AccountSetupPresenter(this, accountStore, resourceProvider);

    // Manages the action of pressing "Done" on the Soft Keyboard.
    mPassCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits and is consumed; other editor actions return false and keep their
        // default behavior.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          submitPassword();
          return true;
        }

        return false;
      }
    });
  }

  @Override
  public void setLoadingVisible(boolean visible) {
  }

  @Override
  public void logAction(AWSLogAction logAction) {
    super.logAction(logAction);
  }

  /**
   * Always false here, unlike the email screen, where the result depends on feature flags and the
   * launch type.
   */
  @Override
  public boolean isPrivateAppLoginFlow() {
    return false;
  }

  @Override
  public AWSScreenName getScreenName() {
    return AWSScreenName.SET_PASSWORD;
  }

  @Override
  public LinearLayout getContainerAbove() {
    return mContainerAbove;
  }

  @Override
  public Button getNextButton() {
    return mSubmitButton;
  }

  @Override
  public EditText getInputEditText() {
    return mPassCodeEditText;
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

  @Override
  protected SimplePersonInfoView getPersonInfoView() {
    return null;
  }

  @Override
  public float getHeaderScale() {
    return 1.4f;
  }

  /**
   * This screen has no back button, so null is returned. The person-info, secondary image and
   * extra getters likewise return null.
   */
  @Override
  public ImageView getBackButton() {
    return null;
  }

  @Override
  public float getFooterScale() {
    return 0.6f;
  }

  @Override
  public ImageView getSecondaryImageView() {
    return null;
  }

  @Override
  public ImageView getLogoImageView() {
    return mLogoImageView;
  }

  @Override
  public LinearLayout getUnderLine() {
    return mUnderLine;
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

}
