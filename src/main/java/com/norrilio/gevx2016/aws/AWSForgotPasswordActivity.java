/*
 * Drives the second step of a password reset: the user enters the emailed reset code and a new
 * password, and on success is signed in with that password. onCreate injects its services, binds
 * its views and builds a ResetPasswordPresenter that receives this activity as its view. It also
 * registers the activity as an auth listener on the account store, and onDestroy removes it.
 * Button clicks and the keyboard's Done action funnel into updatePassword, which hands the trimmed
 * inputs to the presenter. The presenter and account store then call back into onSuccess,
 * onResetFailed, onCodeSent and showLoading. Those callbacks toggle the loading overlay, input
 * enablement and error dialogs, and onSuccess finishes by saving the signed-in user and posting a
 * login event.
 */
package com.norrilio.gevx2016.aws;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.AWSScreenName;
import com.norrilio.gevx2016.aws.model.AWSScreenType;
import com.norrilio.gevx2016.aws.presenter.ResetPasswordPresenter;
import com.norrilio.gevx2016.aws.view.AWSForgotPasswordView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.event.UserLoggedInEvent;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

/**
 * Acts as both the presenter's view (AWSForgotPasswordView) and an AuthListener of the account
 * store, so the reset flow's results arrive through the overridden callbacks below.
 */
public class AWSForgotPasswordActivity extends AWSBaseActivity implements AWSForgotPasswordView, AWSAccountStore.AuthListener {

    @Inject
    AWSAccountStore awsAccountManager;
    @Inject
    AnalyticsTracker analyticsProvider;
    @Inject
    ResourceProvider stringResolver;
    @Inject
    UserSession userStore;
    @Inject
    com.squareup.otto.Bus eventBus;

    @Bind(R.id.btn_back)
    ImageView mButtonBack;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    @Bind(R.id.image_view_logo)
    ImageView mLogoImageView;
    @Bind(R.id.logo_background)
    LinearLayout mLogoBackground;
    @Bind(R.id.ll_bottom)
    LinearLayout mUnderLine;
    @Bind(R.id.ll_login_view)
    LinearLayout mLoginView;
    @Bind(R.id.page_header_title)
    TextView mTitle;
    @Bind(R.id.button_update_password)
    Button mUpdatePasswordButton;
    @Bind(R.id.parent_background)
    LinearLayout mParentBackground;
    @Bind(R.id.edit_text_update_pass_code)
    EditText mNewPasswordEditText;
    @Bind(R.id.edit_text_update_pass_code_layout)
    TextInputLayout mNewPasswordLayout;
    @Bind(R.id.edit_text_reset_code_layout)
    TextInputLayout mResetCodeEditTextLayout;
    @Bind(R.id.edit_text_reset_code)
    EditText mResetCodeEditText;
    @Bind(R.id.text_forgot_password_message)
    TextView txtForgotPasswordMessage;

    @Bind(R.id.text_resend_verification_code)
    TextView mTextResendResetCode;
    @Bind(R.id.loading_container)
    LinearLayout mLoadingContainer;

    @Bind(R.id.loading_text)
    TextView mLoadingText;

    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.include)
    LinearLayout mToolBarContainer;
    @Bind(R.id.toolbarLogo)
    ImageView mToolBarLogo;

    /**
     * Created in onCreate after injection, so it is null until then and any click handler relies
     * on onCreate having run.
     */
    private ResetPasswordPresenter passwordResetController;
    /**
     * Written by setKeyboardShown each time the keyboard's visibility is reported.
     */
    boolean keyboardShown = false;

    @OnClick(R.id.button_update_password)
    public void onUpdatePasswordClick(View view) {
        updatePassword();
    }

    @OnClick(R.id.text_resend_verification_code)
    public void onResendVerificationCodeClick(View view) {
        // Uses the same account-store username that onCreate shows in the message text, so the
        // code goes to the account the user was told about.
        passwordResetController.resendResetCode(awsAccountManager.getUsername());
    }

    @OnClick(R.id.btn_back)
    public void onBackButtonClick(View v) {
        // Ends the screen with the same exit transition used by the system back key in
        // onBackPressed.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.pop_exit);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.pop_exit);
    }

    @Override
    protected SimplePersonInfoView getPersonInfoView() {
        return null;
    }

    @Override
    public ImageView getBackButton() {
        return mButtonBack;
    }

    /**
     * Returns the reset-code field only while it has focus; in every other case, including when
     * neither field is focused, it returns the new-password field.
     */
    @Override
    public EditText getFocusedEditText() {
        if (mResetCodeEditText.hasFocus()) {
            return mResetCodeEditText;
        } else {
            return mNewPasswordEditText;
        }
    }

    @Override
    public LinearLayout getLoginView() {
        return mLoginView;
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
    public Button getUpdatePasswordButton() {
        return mUpdatePasswordButton;
    }

    @Override
    public LinearLayout getUnderLine() {
        return mUnderLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the presenter and the listener registration below
        // both use the injected account store.
        getScreenComponent().inject(this);
        setContentView(R.layout.activity_awsforgot_password);
        // Binding must follow setContentView, since the required lookups throw if the layout has
        // not been inflated yet.
        ButterKnife.bind(this);

        passwordResetController = new ResetPasswordPresenter(this, awsAccountManager, stringResolver);
        // Paired with removeAuthListener in onDestroy, so the store does not keep calling a
        // destroyed activity.
        awsAccountManager.addAuthListener(this);

        txtForgotPasswordMessage.setText(stringResolver.formatString(R.string.forgot_password_message, awsAccountManager.getUsername()));
        mTextResendResetCode.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));

        mResetCodeEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                scrollForResetCodeFocus(hasFocus);
            }
        });
        mNewPasswordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                scrollForNewPasswordFocus(hasFocus);
            }
        });

        // Returning false leaves the Done action unconsumed, so the keyboard's default handling
        // still runs after the submit.
        mResetCodeEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    updatePassword();
                }
                return false;
            }
        });
        mNewPasswordEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    updatePassword();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        awsAccountManager.removeAuthListener((AWSAccountStore.AuthListener) this);
        super.onDestroy();
    }

    /**
     * Acts only when the callback reports focus gained and the field really holds focus. It then
     * scrolls so the top of the view sits at the bottom edge of the resend-code text.
     */
    final void scrollForNewPasswordFocus(boolean hasFocus) {
        if (mNewPasswordEditText.hasFocus() && hasFocus) {
            mScrollView.scrollTo(0, (mTextResendResetCode.getBottom()));
        }
    }

    final void scrollForResetCodeFocus(boolean hasFocus) {
        if (mResetCodeEditText.hasFocus() && hasFocus) {
            mScrollView.scrollTo(0, (mTextResendResetCode.getBottom()));
        }
    }

    /**
     * Both inputs are trimmed, so a password made only of spaces arrives as an empty string. The
     * presenter receives the code first and the password second.
     */
    final void updatePassword() {
        String newPassword = mNewPasswordEditText.getText().toString().trim();
        String resetCode = mResetCodeEditText.getText().toString().trim();
        passwordResetController.submitNewPassword(resetCode, newPassword);
    }

    @Override
    public void showEmptyPasswordError() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        mNewPasswordEditText.startAnimation(shakeAnimation);
    }

    @Override
    public void showEmptyCodeError() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        mResetCodeEditText.startAnimation(shakeAnimation);
    }

    @Override
    public AWSScreenName getScreenName() {
        return AWSScreenName.FORGOT_PASSWORD;
    }

    @Override
    public com.google.android.gms.analytics.Tracker getTracker() {
        return analyticsProvider.getTracker();
    }

    @Override
    public AWSScreenType getScreenType() {
        return AWSScreenType.SCROLL_VIEW;
    }

    /**
     * Dims the submit button and resend link to half opacity when disabled and restores full
     * opacity when enabled, so both controls always share one state.
     */
    @Override
    public void setInputEnabled(boolean state) {
        mUpdatePasswordButton.setAlpha(state ? 1.0f : 0.5f);
        mUpdatePasswordButton.setEnabled(state);
        mUpdatePasswordButton.setClickable(state);
        mTextResendResetCode.setAlpha(state ? 1.0f : 0.5f);
        mTextResendResetCode.setEnabled(state);
        mTextResendResetCode.setClickable(state);
    }

    @Override
    public void setKeyboardShown(final boolean state) {
        keyboardShown = state;
        // Posted to the scroll view's queue so the focus change and scroll run after the pending
        // layout caused by the keyboard change.
        mScrollView.post(new Runnable() {
            public void run() {
                // Once the keyboard is gone, take focus off the inputs and scroll back to the top
                if (!state) {
                    // Moving focus to the toolbar takes it off both inputs, so their focus
                    // listeners do not scroll the view down again.
                    if (!getToolBar().hasFocus()) {
                        getToolBar().setFocusableInTouchMode(true);
                        getToolBar().requestFocus();
                        hideKeyboard();

                    }
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);

                }

            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    /**
     * Handled exactly like a failure: the overlay is hidden, inputs are re-enabled and the title
     * and message are shown in the error dialog.
     */
    @Override
    public void showResetResult(String title, String message) {
        onResetFailed(title, message);
    }

    @Override
    public void onResetFailed(String title, String message) {
        // Passing View.INVISIBLE hides the loading container; the posted keyboard-hiding step in
        // showLoading runs only for View.VISIBLE.
        showLoading("", View.INVISIBLE);
        setInputEnabled(true);
        showErrorDialog(title, message);
    }

    /**
     * Runs after the reset succeeds and signs the user straight in with the account-store username
     * and the new password. The password is read again from the field and trimmed the same way
     * updatePassword did.
     */
    @Override
    public void onSuccess() {

        logAction(AWSLogAction.FORGOT_PASSWORD);
        showLoading(stringResolver.getString(R.string.progress_authenticating_user), View.VISIBLE);
        String newPassword = mNewPasswordEditText.getText().toString().trim();
        awsAccountManager.signIn(awsAccountManager.getUsername(), newPassword, new AWSAccountStore.LoginListener() {
            @Override
            public void onLoginSuccess(User user) {
                storeUserAndProceed(user);
            }

            @Override
            public void onLoginError(String title, String message) {
                // Hides the overlay and shows the error but does not call setInputEnabled, so the
                // controls keep whatever state they had.
                showLoading("", View.INVISIBLE);
                showErrorDialog(title, message);
            }
        });
    }

    @Override
    public void onCodeSent() {
        showLoading("", View.INVISIBLE);
        setInputEnabled(true);
        Toast toast = Toast.makeText(this, stringResolver.formatString(R.string.verify_code_toast, awsAccountManager.getUsername()), Toast.LENGTH_SHORT);
        // Text toasts have no view of their own from API 30 (the build's target); then, as when the
        // toast's message view is not found, it keeps its default gravity.
        TextView v = toast.getView() == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message));
        if (v != null) v.setGravity(Gravity.CENTER);
        toast.show();
    }

    @Override
    public void logAction(AWSLogAction logAction) {
        super.logAction(logAction);
    }

    /**
     * The message and visibility apply at once. For View.VISIBLE a posted step also moves focus to
     * the toolbar and hides the keyboard, so the overlay is not covered while the request runs.
     */
    @Override
    public void showLoading(String message, int showState) {
        mLoadingText.setText(message);
        mLoadingContainer.setVisibility(showState);
        if (showState == View.VISIBLE)
            mScrollView.post(new Runnable() {
                public void run() {
                    getToolBar().requestFocus();
                    getToolBar().setFocusableInTouchMode(true);
                    hideKeyboard();
                }
            });
    }


    /**
     * Saves the user before posting UserLoggedInEvent and only then calls finishLogin, so the
     * session already holds the user when the event goes out.
     */
    private void storeUserAndProceed(User user) {
        userStore.saveUser(user);
        eventBus.post(new UserLoggedInEvent());
        finishLogin();
    }

    @Override
    public LinearLayout getBottomBar() {
        return null;
    }

    @Override
    public float getLogoAlpha() {
        return 0;
    }

    @Override
    public LinearLayout getExtraContainer() {
        return null;
    }

    @Override
    public float getTitleAlpha() {
        return 0;
    }

    @Override
    public boolean shouldShowToolBar() {
        return true;
    }
}
