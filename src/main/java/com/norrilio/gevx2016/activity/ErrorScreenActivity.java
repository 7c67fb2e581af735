/*
 * Error screen with a retry path. The refresh button shows the loading container and asks the
 * injected JobDispatcher to sync all data, and InitResult events from the injected Otto bus are
 * handed to HideLoadingRunnable on the UI thread. The activity registers with the bus in onCreate
 * and unregisters in onDestroy, so it receives events only between those calls. It supplies no
 * navigation views and ignores back presses.
 */
package com.norrilio.gevx2016.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.events.InitResult;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

import javax.inject.Inject;

public class ErrorScreenActivity extends BaseActivity {
    @Bind(com.actigage.leads.R.id.btnRefresh)
    Button btnRefresh;
    /**
     * Stays null until getScreenComponent().inject runs in onCreate.
     */
    @Inject Bus eventBus2;
    @Bind(com.actigage.leads.R.id.loading_container)
    LinearLayout mLoadingContainer;
    @Inject JobDispatcher presenter;

    public ErrorScreenActivity() {
        super();
    }

    @Subscribe
    public void onAppInitializationCompleted(InitResult result) {
        this.runOnUiThread(new HideLoadingRunnable(this, result));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection comes first, because eventBus2 and presenter are set only by it and are used
        // further down.
        this.getScreenComponent().inject(this);
        this.setContentView(com.actigage.leads.R.layout.activity_error_screen);
        ButterKnife.bind(this);
        // The button colour is fixed here and is not taken from ThemeManager.
        this.btnRefresh.setBackgroundColor(Color.parseColor("#3e3f9a"));
        this.eventBus2.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching a torn-down activity.
        this.eventBus2.unregister(this);
        super.onDestroy();
    }

    @OnClick(2131361894)
    public void onRefreshBtnClick(View view) {
        // The loading container shows before initialization (the full data sync)
        // runs again.
        this.mLoadingContainer.setVisibility(View.VISIBLE);
        this.presenter.syncAllData();
    }

    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    /**
     * Left empty; retrying goes through the refresh button instead.
     */
    @Override
    protected void refreshContent() {
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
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

    // Back navigation is blocked while the error screen is shown.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected View getTopNavBar() {
        return null;
    }

    @Override
    protected ImageView getNavImage() {
        return null;
    }
}
