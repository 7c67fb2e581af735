/*
 * Runs the screen where the user types the verification code sent to their account email. onCreate
 * injects dependencies, binds views, builds a VerificationCodePresenter with the account store and
 * string resolver, and reads the password and account status from the launching intent. A
 * verify-button tap or the keyboard's Done action passes the trimmed code to the presenter, and a
 * resend tap passes the email. The presenter then calls back through the VerifyCodeView methods
 * here to show loading, errors or a toast, to toggle input, to open the password screen, or to
 * finish with a result. Several base-activity hooks return null, zero or false because this screen
 * supplies no header, tabs or person view.
 */
package com.norrilio.gevx2016.aws;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.aws.model.AWSAccountStatus;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.AWSScreenName;
import com.norrilio.gevx2016.aws.model.AWSScreenType;
import com.norrilio.gevx2016.aws.auth.AWSAccountStore;
import com.norrilio.gevx2016.aws.presenter.VerificationCodePresenter;
import com.norrilio.gevx2016.aws.view.VerifyCodeView;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.event.LoginEvent;
import com.norrilio.gevx2016.model.User;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

public class AWSVerifyCodeActivity extends AWSBaseActivity implements VerifyCodeView {

    @Bind(R.id.btn_back)
    ImageView mButtonBack;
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
    @Bind(R.id.text_resend_verification_code)
    TextView mTextResendVerificationCode;
    @Bind(R.id.page_header_title)
    TextView mTitle;
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.include)
    LinearLayout mToolBarContainer;
    @Bind(R.id.toolbarLogo)
    ImageView mToolBarLogo;
    @Bind(R.id.ll_bottom)
    LinearLayout mUnderLine;
    @Bind(R.id.edit_text_verify_code)
    EditText mVerifyCodeEditText;
    @Bind(R.id.edit_text_verify_code_layout)
    TextInputLayout mVerifyCodeTextLayout;
    @Bind(R.id.button_verify)
    Button mVerifyEmailButton;
    @Bind(R.id.text_verify_code_message)
    TextView txtVerifyCodeMessage;

    /**
     * Comes from the "PASSWORD" intent extra and is passed to the presenter unchanged; it stays
     * null when that extra is absent.
     */
    private String password;
    /**
     * Stays null unless the "ACCOUNT_STATUS" extra holds an ordinal; a null value is still passed
     * to presenter.verifyCode.
     */
    private AWSAccountStatus accountStatus;
    private VerificationCodePresenter presenter;

    /**
     * These five fields are filled by AWSVerifyCodeActivityInjector.injectMembers and are null
     * until the inject call in onCreate runs.
     */
    UserSession userStore;
    AWSAccountStore awsAccountProvider;
    AnalyticsTracker trackerSource;
    ResourceProvider stringResolver;
    com.squareup.otto.Bus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the presenter is built and before the message text is
        // set, because both read awsAccountProvider and stringResolver.
        getScreenComponent().inject(this);
        setContentView(R.layout.activity_awsverify_code);
        // Must come after setContentView, since the views are looked up in the inflated layout;
        // every bound field used below is null until this runs.
        ButterKnife.bind(this);

        presenter = new VerificationCodePresenter(this, awsAccountProvider, stringResolver);

        // When the intent has no extras, password and accountStatus both stay null.
        if (getIntent().getExtras() != null) {
            password = getIntent().getStringExtra("PASSWORD");
            // getIntExtra returns the default -1 when the key is missing. Otherwise the value is
            // an ordinal into AWSAccountStatus.values(), so 0 selects the first constant, and a
            // value at or beyond values().length throws ArrayIndexOutOfBoundsException.
            int index =  getIntent().getIntExtra("ACCOUNT_STATUS", -1);
            if (index != -1) {
                accountStatus = AWSAccountStatus.values()[index];
            }
        }
        // The message is formatted with the stored account email, so the user can see which
        // address the code was sent to.
        txtVerifyCodeMessage.setText(stringResolver.getString(R.string.verify_code_message, awsAccountProvider.getEmail()));

        mTextResendVerificationCode.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        // Makes the keyboard's Done action submit the code through the same path as the verify
        // button.
        mVerifyCodeEditText.setOnEditorActionListener(new VerifyEditorActionListener(this));
    }

    @Override
    public AWSScreenName getScreenName() {
        return AWSScreenName.VERIFY_EMAIL;
    }

    @Override
    public void showEmptyCodeError() {
        // Signals an empty code only by shaking the input field; no error text is set.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        mVerifyCodeEditText.startAnimation(shake);
    }

    @Override
    public com.google.android.gms.analytics.Tracker getAnalyticsTracker() {
        return trackerSource.getTracker();
    }

    @Override
    public AWSScreenType getScreenType() {
        return AWSScreenType.SHRINK_LOGO;
    }

    @OnClick(R.id.text_resend_verification_code)
    public void onResendVerificationCodeClick(View view) {
        presenter.resendCode(awsAccountProvider.getEmail());
    }

    @OnClick(R.id.button_verify)
    public void onVerifyButtonClicked(View view) {
        submitVerifyCode();
    }

    final void submitVerifyCode() {
        // Trimming turns " 1234 " into "1234", and input made only of whitespace reaches the
        // presenter as an empty string.
        String verificationCode = mVerifyCodeEditText.getText().toString().trim();
        presenter.verifyCode(accountStatus, awsAccountProvider.getEmail(), password, verificationCode);
    }

    @Override
    public ImageView getBackButton() {
        return mButtonBack;
    }

    @Override
    public Button getVerifyButton() {
        return mVerifyEmailButton;
    }

    @Override
    public EditText getVerifyCodeEditText() {
        return mVerifyCodeEditText;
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
    public LinearLayout getUnderLine() {
        return mUnderLine;
    }

    @Override
    public void showVerifyToast() {
        // The toast text is formatted with the account email, in the same way as the on-screen
        // message.
        Toast verificationToast = Toast.makeText(this, stringResolver.getString(R.string.verify_code_toast, awsAccountProvider.getEmail()), Toast.LENGTH_SHORT);

        // Looks up the toast's own message view to center the text. If there is none (text toasts
        // have no view from API 30, the build's target), the toast still shows, just not centered.
        TextView messageText = verificationToast.getView() == null ? null
                : (TextView) verificationToast.getView().findViewById(android.R.id.message);

        //Center a text of a toast
        if (messageText != null) messageText.setGravity(Gravity.CENTER);

        verificationToast.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading(String loadingText, int isVisible) {
        // isVisible is a View visibility constant (VISIBLE, INVISIBLE or GONE) and is passed
        // straight to setVisibility.
        this.mLoadingText.setText(loadingText);
        this.mLoadingContainer.setVisibility(isVisible);
    }

    @Override
    public void showVerifyError(String title, String errorMessage) {
        // Hide loading
        showLoading("", View.INVISIBLE);

        // Re-enable ui actions
        setInputEnabled(true);

        // Show the error dialog
        showErrorDialog(
            title,
            errorMessage
        );
    }

    @Override
    public void setInputEnabled(boolean isActionEnabled) {
        // A disabled button is drawn at half opacity and also set non-clickable, so it looks
        // inactive and ignores taps.
        mVerifyEmailButton.setAlpha(isActionEnabled ? 1.0f : 0.5F);
        mVerifyEmailButton.setEnabled(isActionEnabled);
        mVerifyEmailButton.setClickable(isActionEnabled);

        // The condition is inverted here but gives the same result as the line above: 0.5 when
        // disabled, 1.0 when enabled.
        mTextResendVerificationCode.setAlpha(!isActionEnabled ? 0.5F : 1.0f);
        mTextResendVerificationCode.setEnabled(isActionEnabled);
        mTextResendVerificationCode.setClickable(isActionEnabled);
    }

    @Override
    public void setLoginCompleted(boolean isFinished) {
        if (isFinished) {
            // The result code is set before finish so that whatever started this activity receives
            // RESULT_OK or RESULT_CANCELED.
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void proceedToLogin() {
        Intent enterPasswordIntent = new Intent(this, AWSEnterPasswordActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT sends whatever result the password screen sets back to this
        // activity's caller, which works because this activity finishes right after.
        enterPasswordIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(enterPasswordIntent);
        overridePendingTransition(R.anim.enter, R.anim.stay);
        finish();
    }

    @Override
    public void logAction(AWSLogAction action) {
        super.logAction(action);
    }

    @Override
    public void onUserLoaded(User user) {
        // The user is stored before LoginEvent is posted, so a subscriber that reads the session
        // during Otto's synchronous post already sees the new user.
        userStore.setUser(user);
        eventBus.post(new LoginEvent());
        finishLogin();
    }

    @Override
    protected boolean shouldShowHeader() {
        return false;
    }

    @Override
    public LinearLayout getExtraContainer() {
        return null;
    }

    @Override
    public float getHeaderAlpha() {
        return 0;
    }

    @Override
    public float getLogoScale() {
        return 0;
    }

    @Override
    public boolean isLogoVisible() {
        return false;
    }

    /**
     * Left empty; on this screen, enabling and disabling are handled through setInputEnabled.
     */
    @Override
    public void setLoginEnabled(boolean isEnabled) {}

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    protected List<ColoredView> getTabItems() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getPersonInfoView() {
        return null;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected ImageView getHeaderLogo() {
        return null;
    }
}
