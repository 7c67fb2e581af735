/*
 * Lets the user add or edit a note on a sponsor or exhibitor. The intent carries the company JSON
 * under "company-obj", plus the object type and the edit and clickable flags. onCreate injects,
 * inflates, binds and themes, wraps the injected AddNotesPresenter and this view in a
 * NotesPresenter, and then loads the intent, which asks that presenter to loadSession. The
 * AddNotesView methods implemented here fill the comment text, hide the hint, show toasts, bind
 * the company and close the screen. Save, add-note, close and back all go to the presenter rather
 * than acting directly.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.addnotes.mvp.NotesPresenter;
import com.norrilio.gevx2016.activity.addnotes.view.AddNotesView;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.DrawableTintHelper;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.ResourceLabels;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CompanyAddNotesActivity extends AddNotesBaseActivity implements AddNotesView {

    @Bind(R.id.fragment_exhibitor_details_company_name)
    TextView mCompanyNameTv;

    @Bind(R.id.fragment_exhibitor_details_company_logo)
    ImageView mCompanyLogoImageView;

    @Bind(R.id.fragment_exhibitor_details_booth_number)
    TextView mCompanyBoothNumberTextView;

    @Bind(R.id.fragment_page_pin_drop)
    ImageView mPinImageView;

    @Bind(R.id.resource_header_view)
    ActigageResourceHeaderView mResourceHeaderView;

    @Bind(R.id.sponsor_exhibitor_list_item_root)
    ViewGroup rootSponsorsExhibitors;

    @Bind(R.id.toolbar)
    View mToolBar;

    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;

    @Bind(R.id.edt_notes)
    EditText txtComments;

    @Bind(R.id.btn_add_note)
    Button btnAddNote;

    @Bind(R.id.add_notes_comment_hint_placeholder)
    TextView txtCommentHint;

    @Bind(R.id.btn_save)
    ImageView btnSave;

    @Bind(R.id.btn_close)
    ImageView btnClose;

    @Inject
    com.path.android.jobqueue.JobManager imageLoaderHelper;

    @Inject
    ResourceProvider screenTracker;

    @Inject
    AddNotesPresenter presenter;

    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Built in onCreate, not injected, so it is null until then; every presenter call in this
     * class goes through it.
     */
    private NotesPresenter notesPresenter;
    private Company company;
    /**
     * Taken from the "edit" extra and false by default; when true, onSaveClicked records no
     * analytics.
     */
    private boolean editMode = false;
    boolean clickable = false;
    String objectType = "";
    /**
     * Despite its name, this holds the whole company JSON from the intent; getSessionJson returns
     * it unchanged.
     */
    private String companyObjId = "";

    private void loadFromIntent(Intent intent) {
        if (null != intent) {

            objectType = intent.getStringExtra("objType");
            editMode = intent.getBooleanExtra("edit", false);
            clickable = intent.getBooleanExtra("clickable", false);
            companyObjId = intent.getStringExtra("company-obj");
            // company stays null until this runs, and detachStateListener, getEntityTypeName's
            // callers and onSaveClicked all dereference it.
            company = GsonHelper.getInstance().fromJson(companyObjId, Company.class);
            notesPresenter.loadSession(company.getId(), company);
        }
    }

    @Override
    protected void refreshContent() {

    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    /**
     * This hook and the ones that follow give the base class the injected ResourceProvider, the
     * header view, the save button, the comment field, the hint view and the company id. Their
     * names do not describe what they return.
     */
    @Override
    protected ResourceProvider refreshMenuItems() {
        return screenTracker;
    }

    @Override
    protected ActigageResourceHeaderView loadAwsSession() {
        return mResourceHeaderView;
    }

    @Override
    protected ImageView checkPrivateAppAccess() {
        return btnSave;
    }

    @Override
    public void showEmptyNotesError() {
        Toast.makeText(this, R.string.empty_notes, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected View attachStateListener() {
        return txtComments;
    }

    @Override
    protected View openMainActivity() {
        return txtCommentHint;
    }

    @Override
    protected String detachStateListener() {
        return company.getId();
    }

    @Override
    public void onSaveComplete() {
        showRatingDialog();
    }

    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    protected String getSessionJson() {
        return companyObjId;
    }

    @Override
    protected String getEntityKey() {
        return objectType;
    }

    @Override
    protected NotesPresenter getPresenter() {
        return notesPresenter;
    }

    /**
     * Any objectType other than the sponsor key, including the exhibitor key or an unexpected
     * value, gets the exhibitor label.
     */
    @Override
    protected String getEntityTypeName() {
        if (objectType.equalsIgnoreCase(getString(R.string.key_sponsor))) {
            return ResourceLabels.getLabel(LinkFragmentFactory.ResourceType.SPONSORS.getResourceName());
        } else {
            return ResourceLabels.getLabel(LinkFragmentFactory.ResourceType.EXHIBITORS.getResourceName());
        }
    }

    @Override
    protected boolean isEditMode() {
        return editMode;
    }

    @Override
    public void finishWithTransition() {
        // The presenter's finishing path ends up in closeScreen, the same exit that back and close
        // lead to.
        closeScreen();
    }

    /**
     * super.onBackPressed() skips this class's override, which would otherwise send the request
     * back to notesPresenter.onCancelRequested().
     */
    @Override
    public void closeScreen() {
        finish();
        // The exit animation has the screen slide down while the one beneath stays put.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen itself; the request goes to the presenter, and in this
        // class closing happens only through closeScreen.
        notesPresenter.onCancelRequested();
    }

    @OnClick({R.id.btn_close})
    public void onCloseClicked(View view) {
        notesPresenter.onCancelRequested();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because NotesPresenter is built a few steps later from the
        // injected presenter.
        getScreenComponent().inject(this);
        setContentView(R.layout.activity_sponsors_exhibitors_add_notes);
        ButterKnife.bind(this);
        ThemeManager.getInstance().applyTheme(mToolBar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyLogo(toolbarLogo);
        // Must exist before loadFromIntent, which calls notesPresenter.loadSession.
        notesPresenter = new NotesPresenter(presenter, this);
        loadFromIntent(getIntent());
        // The close and save buttons become top-nav icons only after binding has filled btnClose
        // and btnSave.
        addTopNavIcon(btnClose);
        addTopNavIcon(btnSave);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, CompanyFocusInputRunnable is posted on the comment field to run 100 ms
        // later with the input method manager.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        txtComments.postDelayed(new CompanyFocusInputRunnable(this,inputMethodManager), 100);
    }

    @OnClick({R.id.btn_save, R.id.btn_add_note})
    public void onSaveClicked(View view) {
        notesPresenter.onSaveRequested();
        // Analytics runs only for new notes, and right after the save request whatever its
        // outcome. Screen and event names are "Add Note" and "<entity label>: <company name>".
        if(!isEditMode()){
            Analytics.trackScreen(analyticsTracker.getScreenTracker(), "Add Note", getEntityTypeName() + ": " + company.getCompanyName());
            Analytics.trackEvent(analyticsTracker.getEventTracker(), analyticsTracker.getEventCategory(), AnalyticsEventType.USER_EVENT, "Add Note", getEntityTypeName() + ": " + company.getCompanyName());
        }
    }

    @Override
    protected View getTopNavBar() {
        return mToolBar;
    }

    @Override
    protected ImageView getNavImage() {
        return toolbarLogo;
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(this, R.string.save_notes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataLoaded(Object data) {
        // A non-Company argument would throw ClassCastException here; a null one is ignored.
        Company company = (Company) data;
        if (null != company)
            bindCompany(company);
    }

    @Override
    public void hideKeyboard6() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The comment field's window token, reached through attachStateListener, identifies the
        // window whose keyboard is hidden.
        imm.hideSoftInputFromWindow(attachStateListener().getWindowToken(), 0);
    }

    /**
     * The logo loads through Universal Image Loader's shared instance. The booth text and pin
     * appear only when the booth number is not null; for booth "12" the text reads "Booth Number:
     * 12". The text is coloured as a link only when pin locations exist, and the pin icon is
     * tinted with the primary theme colour.
     */
    private void bindCompany(Company company) {
        if (company != null) {
            ImageLoader.getInstance().displayImage(company.getCompanyLogo(),
                    mCompanyLogoImageView);
            mCompanyNameTv.setText(company.getCompanyName());

            if (company.getBoothNumber() != null) {
                mCompanyBoothNumberTextView.setText(String.format("Booth Number: %s", company.getBoothNumber()));
                mCompanyBoothNumberTextView.setVisibility(View.VISIBLE);
                mPinImageView.setVisibility(View.VISIBLE);
                if (null != company.getPinLocations() && !company.getPinLocations().isEmpty()) {
                    mCompanyBoothNumberTextView.setTextColor(ContextCompat.getColor(this, R.color.hyperlink_color));
                }

                DrawableTintHelper.tint(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary), mPinImageView.getDrawable());
            } else {
                mCompanyBoothNumberTextView.setVisibility(View.GONE);
                mPinImageView.setVisibility(View.GONE);
            }

        }

        // The row's click listener is attached whatever the booth state, and it receives the same
        // company that was bound.
        rootSponsorsExhibitors.setOnClickListener(new CompanyDetailClickListener(this,company));
    }

    @Override
    public void setCommentText(String comments) {
        txtComments.setText(comments);
        // Puts the cursor after the last character; comments must not be null because its length
        // is read.
        txtComments.setSelection(comments.length());
    }

    @Override
    public void hideCommentHint() {
        // openMainActivity returns the hint placeholder view, so this hides the comment hint.
        openMainActivity().setVisibility(View.GONE);
    }

}
