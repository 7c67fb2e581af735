/*
 * Screen for adding a lead by scanning a QR code or by manual entry. onCreate injects
 * dependencies, binds views and reads the launch mode from the intent; once the slide-up entry
 * finishes, switchMode puts the matching fragment in the container and logs a screen view. A
 * scanned value is lowercased and looked up as a person; that person's existing lead opens in
 * EditLeadsActivity as "update", otherwise a new lead is saved and opened as "scan". The edit
 * screen is started with request code 1001, and an OK result from it closes this screen too.
 */
package com.norrilio.gevx2016.leads.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.mvp.LoadingView;
import com.norrilio.gevx2016.mvp.RefreshableView;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.leads.fragments.AddLeadFragment;
import com.norrilio.gevx2016.leads.fragments.QrScannerFragment;
import com.norrilio.gevx2016.leads.model.FetchQrCodeResultListener;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ScanEnterTicketIdActivity extends BaseActivity implements FetchQrCodeResultListener {
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.btnClose)
    ImageView btnClose;
    @Bind(R.id.btnCamera)
    ImageView btnCamera;
    @Bind(R.id.btnAddManually)
    ImageView btnAddManually;
    @Bind(R.id.tvTitleScanEnterLeads)
    TextView tvTitleScanEnterLeads;
    /**
     * Set by any result other than an OK from the edit screen and cleared on close; while set,
     * onEnterAnimationComplete does not switch the mode again.
     */
    private boolean resultReceived;
    /**
     * Holds "scan" or "add", first from the intent extra and then from each switchMode call; any
     * other value shows no fragment.
     */
    private String launchMode;
    /**
     * These three are set by the screen component's inject call in onCreate, so nothing may use
     * them before that call.
     */
    ResourceProvider qrCodeScanner;
    LeadsDataSource leadsService;
    AnalyticsTracker analyticsTracker;

    /**
     * Must run after ButterKnife.bind, because it styles the bound toolbar, buttons and title.
     */
    private void initFromIntent(Intent intent) {
        ThemeManager.getInstance().applyBackground(mToolBar, ThemeManager.ThemeColor.Primary);
        addTopNavIcon(btnClose);
        addTopNavIcon(btnAddManually);
        addTopNavIcon(btnCamera);
        // A blank top-nav tint in the event config falls back to white title text.
        String colour = AppConfig.getInstance().getEventConfig().getTopNavTintColour();
        if (!ValidationUtils.isBlank(colour)) {
            ThemeManager.getInstance().applyTextColor(tvTitleScanEnterLeads, colour);
        }
        else {
            tvTitleScanEnterLeads.setTextColor(Color.WHITE);
        }

        // A null intent leaves launchMode null, and then no fragment is shown.
        if (intent != null) {
            launchMode = intent.getStringExtra("launch-mode-scan-leads");
        }
    }

    /**
     * Clears resultReceived, finishes with a slide-down exit, then calls the base class's back
     * handling directly, since this class's own onBackPressed would call closeScreen again.
     */
    private void closeScreen() {
        resultReceived = false;
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
        super.onBackPressed();
    }

    /**
     * Scan mode offers the manual-entry button and add mode offers the camera button, so one of
     * the two shows at a time; mode must be non-null, matched ignoring case.
     */
    private void updateModeUi(final String mode) {
        if (mode.equalsIgnoreCase("scan")) {
            btnAddManually.setVisibility(View.VISIBLE);
            btnCamera.setVisibility(View.GONE);
            tvTitleScanEnterLeads.setText(R.string.scan_title);
        }
        else if (mode.equalsIgnoreCase("add")) {
            btnAddManually.setVisibility(View.GONE);
            btnCamera.setVisibility(View.VISIBLE);
            tvTitleScanEnterLeads.setText(R.string.add_lead_title);
        }
    }

    /**
     * A mode other than scan or add only updates launchMode, with no fragment change and no
     * analytics.
     */
    private void switchMode(final String mode) {
        updateModeUi(mode);
        launchMode = mode;
        if (mode.equalsIgnoreCase("scan")) {
            // The scanner fragment is handed this activity, whose onFetchingQrBarcodeValue takes a
            // scanned value.
            showFragment(QrScannerFragment.newInstance(this), "scan");
            showLoadingDialog("Scan Lead");
        }
        else if (mode.equalsIgnoreCase("add")) {
            showFragment(AddLeadFragment.newInstance(), "add");
            showLoadingDialog("Add Lead");
        }
    }

    // Returns whether the camera permission is granted, requesting it when it is not.
    public boolean refreshMenuItems() {
        // Below API 23 the camera permission is granted at install time, so true is returned at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            else {
                // Request code 2 is matched in onRequestPermissionsResult, which switches to scan
                // when granted; false is returned meanwhile so the caller does not switch yet.
                ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 2);
            }
        }
        else {
            return true;
        }
        return false;
    }

    /**
     * A content refresh from the base class closes this screen.
     */
    @Override
    protected void refreshContent() {
        closeScreen();
    }

    /**
     * This screen has no header, menu items, chat person view, private-app section, nav image or
     * primary and secondary views, so these base-class hooks return null or false.
     */
    public View getHeaderView() {
        return null;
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
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected View getPrimaryView() {
        return null;
    }

    @Override
    protected View getSecondaryView() {
        return null;
    }

    // Tracks a screen view under the given screen name.
    public void showLoadingDialog(final String title) {
        // The same title is logged twice, as a screen hit on the analytics tracker and as a
        // SCREEN_VIEW event in the data cache's event category.
        Analytics.trackScreen(analyticsTracker.getTracker(), title, null);
        Analytics.trackEvent(dataCache.getEventTracker(), dataCache.getEventCategory(),
                AnalyticsEventType.SCREEN_VIEW, title, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code openEditLead uses, so an OK from the edit screen ends this
        // screen as well.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish();
        }
        else {
            resultReceived = true;
        }
    }

    @OnClick(R.id.btnAddManually)
    public void onAddManuallyClicked(View view) {
        switchMode("add");
    }

    /**
     * Back goes through closeScreen so the slide-down exit and the cleared flag apply.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @OnClick(R.id.btnClose)
    public void onCloseClicked(View view) {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before ButterKnife.bind looks up views, injection
        // must come before leadsService or analyticsTracker is used, and initFromIntent needs the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_enter_ticket_id);
        overridePendingTransition(R.anim.slide_up, R.anim.stay);
        getScreenComponent().inject(this);
        ButterKnife.bind(this);
        initFromIntent(getIntent());
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // The fragment appears only after the slide-up entry ends; a blank launch mode or an
        // earlier result skips it.
        if(ValidationUtils.isBlank(launchMode))
            return;

        if(resultReceived)
            return;

        switchMode(launchMode);
    }

    @Override
    public void onFetchingQrBarcodeValue(String value, final RefreshableView view) {
        // The scanned value is lowercased first, so "ABC1" and "abc1" look up the same person.
        leadsService.findPerson(value.toLowerCase(), new LeadsDataSource.ItemCallback<Person>() {
            @Override
            public void onSuccess(Person person) {
                // A found person goes on to the lead lookup with no loading view; a null person
                // shows a notice whose single button, labelled Ok, stops the refresh indicator.
                if (person != null) {
                    fetchLeadForAttendee(person, null, view);
                }
                else {
                    showConfirmDialog("Unknown ticket ID. You can add the ticket ID by \n Settings -> Add Lead Manually", null, false, "Ok", null, view);
                }
            }

            @Override
            public void onEmpty() {
                // An empty lookup only stops the refresh indicator and shows no message.
                updateRefreshing(view, false);
            }
        });
    }

    @OnClick(R.id.btnCamera)
    public void onQrCodeClicked(View view) {
        // Switches at once only when the camera permission is already held; otherwise the
        // permission result decides.
        if (refreshMenuItems()) {
            switchMode("scan");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which happens when the request is interrupted, is ignored.
        if (grantResults.length == 0) {
            return;
        }

        if (requestCode == 2) {
            // Only the first entry is read, since the request asks for the camera permission
            // alone.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switchMode("scan");
            }
        }
    }

    @Override
    protected ImageView getNavImage() {
        return null;
    }

    @Override
    protected View getTopNavBar() {
        return mToolBar;
    }

    /**
     * The launchMode parameter shadows the field and only picks the animation: add slides up, any
     * other mode gets none.
     */
    public void showFragment(Fragment fragment, String launchMode) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (launchMode.equalsIgnoreCase("add")) {
            transaction.setCustomAnimations(R.anim.slide_up, R.anim.stay);
        }
        // replace drops the earlier fragment in the container, so mode switches do not stack, and
        // executePendingTransactions runs the commit at once instead of on a later pass.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * An existing lead opens as "update"; with none, a lead built from the person with a random id
     * is saved and then opened.
     */
    public void fetchLeadForAttendee(final Person person, final LoadingView loadingView, final RefreshableView refreshableView) {
        leadsService.fetchLead(person.id, new LeadsDataSource.ItemCallback<Leads>() {
            @Override
            public void onSuccess(Leads leads) {
                // The scan path passes a null loading view, so this call does nothing there.
                updateLoading(loadingView, false);
                openEditLead(leads, "update");
            }

            @Override
            public void onEmpty() {
                saveLeadForAttendee(buildLead(person, null), person);
            }
        });
    }

    /**
     * Both helpers accept null, because callers pass no loading view or no refreshable view on
     * some paths.
     */
    private void updateLoading(LoadingView loadingView, boolean loading) {
        if (!ValidationUtils.isNull(loadingView)) {
            loadingView.setLoading(loading);
        }
    }

    private void updateRefreshing(RefreshableView refreshableView, boolean refreshing) {
        if (!ValidationUtils.isNull(refreshableView)) {
            refreshableView.setRefreshing(refreshing);
        }
    }

    /**
     * On success, a lead rebuilt with the saved copy's id and back-end creation flag (the server's
     * id once it was created there) opens with launch type "scan".
     */
    private void saveLeadForAttendee(final Leads lead, final Person person) {
        leadsService.saveLead(lead, new LeadsDataSource.ItemCallback<Leads>() {
            @Override
            public void onSuccess(Leads leads) {
                openEditLead(buildLead(person, leads), "scan");
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Started for a result with 1001, so onActivityResult can close this screen when the edit
     * screen returns OK.
     */
    private void openEditLead(Leads leads, String launchType) {
        Intent intent = new Intent(ScanEnterTicketIdActivity.this, EditLeadsActivity.class);
        // The lead is sent as its toString() text, so whatever reads "lead_person" must parse that
        // form.
        intent.putExtra("lead_person", leads.toString());
        intent.putExtra("launch_type", launchType);
        startActivityForResult(intent, 1001);
    }

    /**
     * Copies the person's id, formatted name, avatar, job title and company into a fresh lead and
     * stamps the current time.
     */
    private Leads buildLead(Person person, Leads leads) {
        Leads lead = new Leads();
        lead.setEventId(AppInfo.getInstance().getEventId());
        lead.setAttendeeId(person.id);
        lead.setAttendeeName(PersonFormatter.formatName(person));
        lead.setAttendeeAvatar(person.avatar);
        lead.setAttendeeJobTitle(person.jobTitle);
        lead.setAttendeeCompany(person.company);
        // The creation time is always now, even when rebuilding from a saved copy.
        lead.setCreatedAt(new Date());

        // With no saved copy a random UUID becomes the id; otherwise the saved id and back-end
        // creation flag are kept.
        if (ValidationUtils.isNull(leads)) {
            lead.setId(UUID.randomUUID().toString());
        }
        else {
            lead.setId(leads.getId());
            lead.setLeadCreatedAtBackEnd(leads.getLeadCreatedAtBackEnd());
        }
        return lead;
    }

    /**
     * While true, showConfirmDialog builds no dialog. It is cleared when the dialog is dismissed.
     */
    boolean dialogShowing = false;
    /**
     * Shows a dialog that outside touches do not cancel, with a negative button labelled btnText
     * that stops loading and refreshing, plus a Yes button that opens the given lead with a null
     * launch type when showOkButton is true.
     */
    public void showConfirmDialog(String message, final Leads leads, final boolean showOkButton,
                                  String btnText, final LoadingView view, final RefreshableView refreshableView) {
        if (!dialogShowing) {
            dialogShowing = true;

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(message);
            if (showOkButton) {
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateLoading(view, false);
                        openEditLead(leads, null);
                    }
                });
            }
            // Pressing either button dismisses the dialog, which runs the dismiss listener below
            // and clears dialogShowing.
            final AlertDialog dialog = builder.setNegativeButton(btnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateLoading(view, false);
                    updateRefreshing(refreshableView, false);
                }
            })
                    .create();

            dialog.setCanceledOnTouchOutside(false);
            // Clearing the flag on dismiss is what lets the next call show a dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogShowing = false;
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // The Yes button gets the primary text colour only when it was added, and its
                    // lookup returns null otherwise.
                    final Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        if (showOkButton) {
                            positiveButton.setTextColor(
                                    getResources().getColor(R.color.primary_text_bg));
                        }
                    }
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
