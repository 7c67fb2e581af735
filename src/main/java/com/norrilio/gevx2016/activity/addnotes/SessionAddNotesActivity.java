/*
 * Note editor for a single session. onCreate reads the session JSON and the edit flag from the
 * launching intent, wraps the injected AddNotesPresenter in a NotesPresenter with this activity as
 * its view, and asks it to load the session. The AddNotesView methods, such as onDataLoaded,
 * setCommentText and onSaveComplete, are how the screen is then updated. The base class's abstract
 * hooks are answered with this screen's comment field, hint placeholder, save icon and resource
 * header. Save, close and back are all handed to the presenter, and a finished save opens the base
 * class's rating dialog.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.activity.addnotes.mvp.NotesPresenter;
import com.norrilio.gevx2016.activity.addnotes.view.AddNotesView;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.theme.color.SessionColorResolver;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.ResourceLabels;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.util.SessionTimeFormatter;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.List;

import javax.inject.Inject;

public class SessionAddNotesActivity extends AddNotesBaseActivity implements AddNotesView {
    /**
     * Filled by getScreenComponent().inject in onCreate and wrapped right afterwards, so it must
     * not be read before injection.
     */
    @Inject AddNotesPresenter notesRepository;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Bind(R.id.fragment_page_header_title)
    TextView tvTitle;

    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Bind(R.id.iv_location)
    ImageView ivLocation;

    @Bind(R.id.btn_save)
    ImageView btnSave;

    @Bind(R.id.btn_close)
    ImageView btnClose;

    @Bind(R.id.toolbar)
    View mToolBar;

    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;

    @Bind(R.id.edt_notes)
    EditText txtComments;

    @Bind(R.id.add_notes_comment_hint_placeholder)
    TextView txtCommentHint;

    @Bind(R.id.btn_add_note)
    Button btnAddNote;

    @Bind(R.id.session_list_item_root)
    ViewGroup rootSession;

    @Bind(R.id.resource_header_view)
    ActigageResourceHeaderView actigageResourceHeaderView;

    com.path.android.jobqueue.JobManager imageLoader;

    @Inject ResourceProvider stringResolver;

    @Inject AnalyticsTracker trackingInfo;

    @Inject SessionColorResolver sessionColorResolver;

    /**
     * Read from the 'edit' extra, default false; setupHeader in the base class uses it for the
     * title, and onSaveClicked skips analytics when it is true.
     */
    private boolean isEditMode = false;
    boolean clickable = false;
    /**
     * Raw JSON from the 'session-obj' extra; the base class parses it again for analytics, and
     * every text change passes it to the presenter.
     */
    private String sessionJson = "";
    /**
     * Parsed from sessionJson during onCreate; its id is the entity id for the presenter, and its
     * title labels the Add Note analytics.
     */
    private Session sessionObj;
    private NotesPresenter presenter;

    @Override
    protected NotesPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getSessionJson() {
        return sessionJson;
    }

    @Override
    protected ActigageResourceHeaderView loadAwsSession() {
        return actigageResourceHeaderView;
    }

    @Override
    protected ImageView checkPrivateAppAccess() {
        return btnSave;
    }

    @Override
    protected String getEntityKey() {
        return getString(R.string.key_session);
    }

    @Override
    protected String getEntityTypeName() {
        return ResourceLabels.getLabel(LinkFragmentFactory.ResourceType.SESSIONS.getResourceName());
    }

    @Override
    protected boolean isEditMode() {
        return isEditMode;
    }

    @Override
    protected void refreshContent() {
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected ResourceProvider refreshMenuItems() {
        return stringResolver;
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
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    /**
     * Order matters: views can only be bound after setContentView, the presenter needs the
     * injected repository, and readIntentExtras calls loadSession on that presenter. The base
     * class's onPostCreate then relies on all of these being in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_add_notes);
        getScreenComponent().inject(this);
        ButterKnife.bind(this);

        ThemeManager.getInstance().applyColor(mToolBar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyTint(toolbarLogo);

        presenter = new NotesPresenter(notesRepository, this);

        Intent i = getIntent();
        readIntentExtras(i);

        addTopNavIcon(btnClose);
        addTopNavIcon(btnSave);
    }

    @Override
    protected void onResume() {
        super.onResume();

        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The runnable runs about 100 ms after onResume on the comment field's message queue and
        // receives the input method manager.
        txtComments.postDelayed(new SessionFocusInputRunnable(this, inputMethodManager), 100);
    }

    /**
     * Missing boolean extras count as false; with no intent at all, every field keeps its default
     * and loadSession is not called.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            isEditMode = intent.getBooleanExtra("edit", false);
            clickable = intent.getBooleanExtra("clickable", false);

            sessionJson = intent.getStringExtra("session-obj");
            sessionObj = GsonHelper.getInstance().fromJson(sessionJson, Session.class);
            presenter.loadSession(sessionObj.id, sessionObj);
        }
    }

    @OnClick({R.id.btn_close})
    public void onCloseClicked(View view) {
        presenter.onCancelRequested();
    }

    /**
     * Bound to both save views. For a new note, analytics are sent right after the save request
     * with a label built from the type name and the session title, e.g. 'Sessions: Keynote' for a
     * type name of Sessions and a title of Keynote. In edit mode nothing is tracked.
     */
    @OnClick({R.id.btn_add_note, R.id.btn_save})
    public void onSaveClicked(View view) {
        presenter.onSaveRequested();

        if (!isEditMode()) {
            Analytics.trackScreen(trackingInfo.getScreenTracker(), "Add Note", getEntityTypeName() + ": " + sessionObj.title);
            Analytics.trackEvent(trackingInfo.getEventTracker(), trackingInfo.getEventCategory(), AnalyticsEventType.USER_EVENT, "Add Note", getEntityTypeName() + ": " + sessionObj.title);
        }
    }

    /**
     * Shows the rating dialog only if onPostCreate has built it and it is not already on screen.
     */
    @Override
    public void onSaveComplete() {
        showRatingDialog();
    }

    /**
     * Supplies the session id that the base class's NotesTextWatcher sends to the presenter with
     * each edit.
     */
    @Override
    protected String detachStateListener() {
        return sessionObj.id;
    }

    /**
     * The entity arrives untyped and is cast to Session; a null entity leaves the views untouched.
     */
    @Override
    public void onDataLoaded(Object entity) {
        Session loadedSession = (Session) entity;
        if (loadedSession != null) {
            bindSession(loadedSession);
        }
    }

    private void bindSession(final Session loadedSession) {
        // A date D, start S and end E render as 'D  •  S - E', with two spaces on either side of
        // the bullet.
        tvTime.setText(String.format("%s  •  %s - %s", SessionTimeFormatter.formatDate(loadedSession), SessionTimeFormatter.formatTime(loadedSession, SessionTimeFormatter.TimeBoundary.START), SessionTimeFormatter.formatTime(loadedSession, SessionTimeFormatter.TimeBoundary.END)));

        final Spannable sessionTitle = new SpannableString(loadedSession.title != null ? loadedSession.title.toUpperCase() : "");
        // The colour is resolved from the session id, with the theme's base colour passed in
        // alongside.
        final int sessionColor = sessionColorResolver.resolveSessionColor(loadedSession.id, ThemeManager.getInstance().getTheme(ActigageApplication.instance).getBaseColour());
        // Without highlighting, the title text itself takes the session colour; with it, the
        // uppercase title is drawn in white over a session-colour background. A null title leaves
        // the title view unchanged in both cases.
        if (!AppConfig.getInstance().getSettings().getSessionTitleHighlighted()) {
            if (loadedSession.title != null) {
                tvTitle.setText(loadedSession.title.toUpperCase());
                tvTitle.setTextColor(sessionColor);
            }
        } else if (loadedSession.title != null) {
            sessionTitle.setSpan(new BackgroundColorSpan(sessionColor), 0, loadedSession.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sessionTitle.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.White)), 0, loadedSession.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(sessionTitle);
        }

        // A null, empty or whitespace-only venue hides both the venue text and its icon.
        if (loadedSession.venue == null || loadedSession.venue.trim().isEmpty()) {
            tvLocation.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(loadedSession.venue.toUpperCase());
        }
        ivLocation.setColorFilter(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Base));

        rootSession.setOnClickListener(new SessionDetailClickListener(this, loadedSession));
    }

    /**
     * Moves the cursor to the end of the new text, which must not be null since its length is
     * read; the base class's text watcher also fires for this change.
     */
    @Override
    public void setCommentText(String text) {
        txtComments.setText(text);
        txtComments.setSelection(text.length());
    }

    @Override
    public void hideCommentHint() {
        openMainActivity().setVisibility(View.GONE);
    }

    @Override
    protected View openMainActivity() {
        return txtCommentHint;
    }

    @Override
    public void hideKeyboard6() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(attachStateListener().getWindowToken(), 0);
    }

    @Override
    protected void closeScreen() {
        finishWithTransition();
    }

    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    public void showEmptyNotesError() {
        Toast.makeText(this, R.string.empty_notes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(this, R.string.save_notes, Toast.LENGTH_SHORT).show();
    }

    /**
     * The transition is overridden right after finish, so the exit plays the stay and slide_down
     * animations.
     */
    @Override
    public void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /**
     * The superclass is not called, so back never closes the screen by itself; as with the close
     * button, the presenter decides.
     */
    @Override
    public void onBackPressed() {
        presenter.onCancelRequested();
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected View attachStateListener() {
        // The comment field is the view the base class casts to EditText for its watcher and touch
        // handling.
        return txtComments;
    }
}
