/*
 * Runs the password step of sign-in. It shows the stored email, passes the typed password with
 * that email to a LoginPresenter, and answers callbacks by toggling a loading overlay, enabling or
 * disabling input, showing errors, opening the forgot-password screen or finishing. Many overrides
 * only hand the base class the views bound by Butter Knife. onCreate has to run its steps in
 * order, and the auth listener registration is paired with onStop and onRestart.
 */
package com.norrilio.gevx2016.aws;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.view.AWSScreenView;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.AWSScreenName;
import com.norrilio.gevx2016.aws.model.AWSScreenType;
import com.norrilio.gevx2016.aws.presenter.LoginPresenter;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.event.UserLoggedInEvent;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.google.android.gms.analytics.Tracker;

/**
 * Screen where the user types the password for the email held in accountStore. It signs in through
 * LoginPresenter and hands off to the forgot-password screen once a reset code has been sent.
 */
public class AWSEnterPasswordActivity extends AWSBaseActivity implements AWSScreenView, AWSAccountStore.AuthListener {

    /**
     * Filled by getScreenComponent().inject in onCreate, so none of these may be used before that
     * call.
     */
    @Inject AWSAccountStore accountStore;
    @Inject AnalyticsTracker analyticsManager;
    @Inject UserSession userStore;
    @Inject ResourceProvider userSession;
    @Inject com.squareup.otto.Bus eventBus;

    /**
     * Set by ButterKnife.bind in onCreate and cleared again by the binder's unbind.
     */
    @Bind(R.id.include) LinearLayout mToolBarContainer;
    @Bind(R.id.toolbar) View mToolBar;
    @Bind(R.id.toolbarLogo) ImageView mToolBarLogo;
    @Bind(R.id.btn_back) ImageView mButtonBack;
    @Bind(R.id.text_email_id) TextView mTextEmailId;
    @Bind(R.id.page_header_title) TextView mTitle;
    @Bind(R.id.edit_text_pass_code) EditText mPassCodeEditText;
    @Bind(R.id.layout_password_edit_text) TextInputLayout mPassCodeEditTextLayout;
    @Bind(R.id.button_continue) Button mNextButton;
    @Bind(R.id.image_view_logo) ImageView mLogoImageView;
    @Bind(R.id.logo_background) LinearLayout mLogoBackground;
    @Bind(R.id.ll_bottom) LinearLayout mUnderLine;
    @Bind(R.id.loading_text) TextView mLoadingText;
    @Bind(R.id.loading_container) LinearLayout mLoadingContainer;
    @Bind(R.id.ll_login_view) LinearLayout mLoginView;
    @Bind(R.id.parent_background) LinearLayout mParentBackground;
    @Bind(R.id.text_forgot_password) TextView mForgotPasswordText;
    @Bind(R.id.login_container) LinearLayout mLoginContainer;

    /**
     * Created in onCreate; submitPassword and onResetPasswordClick both go through it, so neither
     * can run before onCreate.
     */
    private LoginPresenter passwordController;

    @OnClick(R.id.button_continue)
    public void onNextButtonClick(View v) {
        submitPassword();
    }

    /**
     * Reads the text exactly as typed, with no trimming or empty check here, and sends it with the
     * email held in accountStore; an empty field is passed on as an empty string.
     */
    final void submitPassword() {
        String passCode = mPassCodeEditText.getText().toString();
        passwordController.login(accountStore.getEmail(), passCode);
    }
    @Override
    public AWSScreenName getScreenName() {
        return AWSScreenName.ENTER_PASSWORD;
    }

    @Override
    public Tracker getTracker() {
        return analyticsManager.getTracker();
    }

    @Override
    public AWSScreenType getScreenType() {
        return AWSScreenType.SHRINK_LOGO;
    }

    @Override
    public ImageView getBackButton() {
        return mButtonBack;
    }

    @Override
    public Button getNextButton() {
        return mNextButton;
    }

    @Override
    public EditText getPassCodeEditText() {
        return mPassCodeEditText;
    }

    @Override
    public void onCodeSent() {
        // Hides the loading overlay, clears its text and re-enables input before leaving, the same
        // clean-up that showError does.
        showLoading("",View.INVISIBLE);
        setInputEnabled(true);
        openForgotPasswordScreen();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public LinearLayout getLoginContainer() {
        return mLoginContainer;
    }

    /**
     * This screen has no person info view or extra container, so both getters return null.
     */
    @Override
    protected SimplePersonInfoView getPersonInfoView() {
        return null;
    }

    @Override
    public LinearLayout getLoginView() {
        return mLoginView;
    }

    @Override
    public LinearLayout getExtraContainer() {
        return null;
    }

    @Override
    public LinearLayout getLogoBackground() {
        return mLogoBackground;
    }

    @Override
    public ImageView getLogoImageView() {
        return mLogoImageView;
    }

    @Override
    public ImageView getToolBarLogo() {
        return mToolBarLogo;
    }

    @Override
    public float getLogoAlpha() {
        return 0;
    }

    @Override
    public float getHeaderAlpha() {
        return 0;
    }

    /**
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the forgot-password
     * activity, so the result that screen sets reaches whoever started this one; finish then
     * removes this screen.
     */
    public void openForgotPasswordScreen() {
        Intent intent = new Intent(this, AWSForgotPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Called right after startActivity so the new screen plays the enter animation while this
        // one uses stay.
        overridePendingTransition(R.anim.enter, R.anim.stay);
        finish();
    }

    @Override
    public LinearLayout getParentBackground() {
        return mParentBackground;
    }

    @Override
    public TextView getTitleView() {
        return mTitle;
    }

    @Override
    public View getToolBar() {
        return mToolBar;
    }

    @Override
    public LinearLayout getToolBarContainer() {
        return mToolBarContainer;
    }

    @Override
    public LinearLayout getUnderLine() {
        return mUnderLine;
    }

    @Override
    public boolean shouldShowUnderline() {
        return false;
    }

    /**
     * Undoes the loading state before showing the dialog so the user can correct the input and
     * retry at once.
     */
    @Override
    public void showError(String userMessage, String errorId) {
        showLoading("", View.INVISIBLE);
        setInputEnabled(true);
        showErrorDialog(userMessage, errorId);
    }

    /**
     * Does nothing; on this screen the loading overlay changes only through showLoading.
     */
    @Override
    public void setShowProgress(boolean show) {

    }

    /**
     * Disabling sets alpha 0.5 and turns off enabled and clickable on both the continue button and
     * the forgot-password text; enabling restores alpha 1.0. The two ternaries are written in
     * opposite order but give the same alpha for the same flag.
     */
    @Override
    public void setInputEnabled(boolean enabled) {
        mNextButton.setAlpha(enabled ? 1.0f : 0.5f);
        mNextButton.setEnabled(enabled);
        mNextButton.setClickable(enabled);
        mForgotPasswordText.setAlpha(!enabled ? 0.5f : 1.0f);
        mForgotPasswordText.setEnabled(enabled);
        mForgotPasswordText.setClickable(enabled);
    }

    /**
     * Finishes without calling super and without setResult, so the caller gets the default
     * RESULT_CANCELED, and the slide_down exit animation replaces the normal one.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependency injection of the @Inject fields
        getScreenComponent().inject(this);
        // The layout must be set before ButterKnife.bind, because every binding is required and
        // fails when its view is absent.
        setContentView(R.layout.activity_awsenter_password_new);
        ButterKnife.bind(this);
        // Relies on both the injection and the binding done above.
        mTextEmailId.setText(accountStore.getEmail());
        // This activity is passed as the presenter's screen view, together with the injected
        // account store and userSession.
        passwordController = new LoginPresenter(this, accountStore, userSession, privateAppStateMachine);
        // Issued on every create, using the app id from AppInfo.
        passwordController.requestPasswordReset(AppInfo.getInstance().getAppId());
        // Added here and again in onRestart and removed in onStop; since onRestart only follows
        // onStop, the listener is never registered twice at once.
        accountStore.addAuthListener(this);
        mForgotPasswordText.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        mPassCodeEditText.setOnEditorActionListener(new PasswordEditorActionListener(this));
    }

    @OnClick(R.id.text_forgot_password)
    public void onResetPasswordClick(View v) {
        // Uses the email held in accountStore, not anything typed on this screen.
        String userName = accountStore.getEmail();
        passwordController.sendVerificationCode(userName);
    }

    @Override
    protected void onStop() {
        accountStore.removeAuthListener(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        accountStore.addAuthListener(this);
    }

    @Override
    public void showEmptyPasswordError() {
        // The shake animation on the password field is the only feedback; no message is shown.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        mPassCodeEditText.startAnimation(shake);
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    /**
     * con goes straight to setVisibility, so it must be a View visibility constant; INVISIBLE
     * hides the overlay but keeps its space in the layout.
     */
    @Override
    public void showLoading(String message, int con) {
        mLoadingText.setText(message);
        mLoadingContainer.setVisibility(con);
    }

    @Override
    public void finishWithResult(boolean success) {
        // true maps to RESULT_OK and false to RESULT_CANCELED before the screen closes.
        if(success) {
            setResult(RESULT_OK);
        }
        else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void logAction(AWSLogAction cancelSignup) {
        super.logAction(cancelSignup);
    }

    @Override
    public void onUserLoggedIn(User user) {
        // The user is stored before the event is posted, so subscribers handling UserLoggedInEvent
        // can already read it from userStore; finishLogin runs last.
        userStore.setUser(user);
        eventBus.post(new UserLoggedInEvent());
        finishLogin();
    }

    @Override
    public void reportError(String userMessage, String tag) {
        // Auth errors take the same path as presenter errors: overlay hidden, input re-enabled,
        // dialog shown.
        showError(userMessage, tag);
    }

}
