package com.norrilio.gevx2016.aws;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;
import com.google.android.gms.analytics.Tracker;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.SplashScreenActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.aws.model.AWSLogAction;
import com.norrilio.gevx2016.aws.model.AWSScreenName;
import com.norrilio.gevx2016.aws.model.AWSScreenType;
import com.norrilio.gevx2016.aws.model.LogStatus;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

/**
 * Base of the sign-in screens and the event passcode screen. They share one layout scheme (logo
 * header, title, input card, underline, and an overlay loading_container with loading_text) and
 * answer the hooks below with their views. The base tracks the screen, shows progress and alerts,
 * logs the completed steps of the sign-in and ends it with RESULT_OK for the screen that asked.
 */
public abstract class AWSBaseActivity extends BaseActivity {
    /** True while an alert of this screen is up; a second alert is dropped meanwhile. */
    boolean isDialogShowing;
    /** Work for HostActionRunnable to run. */
    Action pendingAction;
    private boolean keyboardShown;

    interface Action {
        void execute();
    }

    public abstract AWSScreenName getScreenName();

    public abstract AWSScreenType getScreenType();

    public abstract TextView getTitleView();

    public abstract ImageView getLogoImageView();

    public abstract LinearLayout getLogoBackground();

    public abstract LinearLayout getParentBackground();

    public abstract LinearLayout getLoginView();

    public abstract LinearLayout getUnderLine();

    protected abstract SimplePersonInfoView getPersonInfoView();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Tracker tracker = getAnalyticsTracker();
        if (tracker != null) {
            Analytics.trackScreen(tracker, getScreenName().name(), null);
        }
        final View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The soft keyboard counts as shown while it covers over a quarter of the window.
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int height = content.getRootView().getHeight();
                boolean shown = height - visible.bottom > height / 4;
                if (shown != keyboardShown) {
                    keyboardShown = shown;
                    setKeyboardShown(shown);
                }
            }
        });
    }

    /** SHRINK_LOGO screens give the logo's room to the input while the keyboard is up. */
    public void setKeyboardShown(boolean shown) {
        if (getScreenType() == AWSScreenType.SHRINK_LOGO) {
            getLogoBackground().setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }

    public void showAlertDialog(String title, String message) {
        if (isDialogShowing) {
            return;
        }
        isDialogShowing = true;
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, new DialogDismissListener(this))
            .show();
    }

    /** The progress goes and the input is enabled again before the error shows. */
    public void showErrorDialog(String title, String message) {
        resetState();
        showAlertDialog(title, message);
    }

    public void resetState() {
        hideLoading();
        setInputEnabled(true);
    }

    /** Screens with input enable or disable it here. */
    public void setInputEnabled(boolean enabled) {
    }

    /** visibility is a View constant; the text shows while the overlay is visible. */
    public void showLoading(String message, int visibility) {
        ((TextView) findViewById(R.id.loading_text)).setText(message);
        findViewById(R.id.loading_container).setVisibility(visibility);
    }

    public void showLoading() {
        showLoading(getString(R.string.loading), View.VISIBLE);
    }

    public void hideLoading() {
        showLoading("", View.GONE);
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showProgress(String message, int visibility) {
        showLoading(message, visibility);
    }

    public void hideProgress() {
        hideLoading();
    }

    /** Logs a completed step of the sign-in; failures are logged where they happen. */
    public void logAction(AWSLogAction action) {
        awsSession.sendLog(action, LogStatus.SUCCESS, "");
    }

    /** The user is signed in: the screen that asked for the sign-in gets RESULT_OK. */
    protected void finishLogin() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    protected void clearLoginState() {
        privateAppStateMachine.setState(privateAppStateMachine.getIdlePrivateAppState());
    }

    protected void openStartScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // These screens have no menus, chat or private-app dialog; a toolbar, where there is one, is
    // themed as the top nav bar.

    @Override
    protected void refreshContent() {
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return getPersonInfoView();
    }

    @Override
    protected View getPrimaryView() {
        return null;
    }

    @Override
    protected View getSecondaryView() {
        return null;
    }

    @Override
    protected View getTopNavBar() {
        return getToolBar();
    }

    @Override
    protected ImageView getNavImage() {
        return getToolBarLogo();
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    // Views and settings that only some screens have; the defaults stand for "not on this screen".

    public Tracker getAnalyticsTracker() {
        return getTracker();
    }

    public Tracker getTracker() {
        return null;
    }

    public View getToolBar() {
        return null;
    }

    public ImageView getToolBarLogo() {
        return null;
    }

    public LinearLayout getToolBarContainer() {
        return null;
    }

    public ImageView getBackButton() {
        return null;
    }

    public Button getNextButton() {
        return null;
    }

    public LinearLayout getLoginContainer() {
        return null;
    }

    public LinearLayout getContainerAbove() {
        return null;
    }

    public LinearLayout getExtraContainer() {
        return null;
    }

    public View getExtraView() {
        return null;
    }

    public EditText getInputEditText() {
        return null;
    }

    public EditText getPassCodeEditText() {
        return null;
    }

    public EditText getFocusedEditText() {
        return null;
    }

    public EditText getVerifyCodeEditText() {
        return null;
    }

    public EditText getPasscodeEditText() {
        return null;
    }

    public Button getUpdatePasswordButton() {
        return null;
    }

    public Button getVerifyButton() {
        return null;
    }

    public Button getContinueButton() {
        return null;
    }

    public ImageView getSecondaryImageView() {
        return null;
    }

    public ImageView getSecondaryLogo() {
        return null;
    }

    public ImageView getBackgroundLogo() {
        return null;
    }

    public View getBackgroundView() {
        return null;
    }

    public View getEmptyView() {
        return null;
    }

    public LinearLayout getBottomBar() {
        return null;
    }

    public LinearLayout getFooterContainer() {
        return null;
    }

    protected View getHeaderView() {
        return null;
    }

    protected ImageView getHeaderLogo() {
        return null;
    }

    protected View getToolbarView() {
        return null;
    }

    protected ImageView getBadgeView() {
        return null;
    }

    protected List<ColoredView> getTabItems() {
        return null;
    }

    protected List<ColoredView> getTabs() {
        return null;
    }

    public float getHeaderScale() {
        return 1f;
    }

    public float getFooterScale() {
        return 1f;
    }

    public float getLogoScale() {
        return 1f;
    }

    public float getLogoAlpha() {
        return 1f;
    }

    public float getHeaderAlpha() {
        return 1f;
    }

    public float getTitleAlpha() {
        return 1f;
    }

    public boolean isPrivateAppLoginFlow() {
        return false;
    }

    public boolean shouldShowUnderline() {
        return true;
    }

    public boolean shouldShowToolBar() {
        return false;
    }

    protected boolean shouldShowToolbar() {
        return false;
    }

    protected boolean shouldShowHeader() {
        return true;
    }

    public boolean isLogoVisible() {
        return true;
    }

    public boolean isTopBarHidden() {
        return false;
    }

    protected void onTopBarHidden() {
    }

    public void setLoadingVisible(boolean visible) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setLoginEnabled(boolean enabled) {
    }

    public void onNetworkChanged(boolean connected) {
    }
}
