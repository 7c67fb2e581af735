/*
 * Activity for writing a note about a person, built on a base activity that reads its views and
 * values through the overridden hooks. onCreate sets the layout, injects dependencies, binds
 * views, and wraps the injected presenter in a NotesPresenter. It then reads the person from the
 * intent and asks that presenter to load it. Save, close and back all go through notesPresenter,
 * which reports back through the AddNotesView methods here: errors, comment text, hint visibility,
 * loaded data and finishing.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Intent;
import android.os.Bundle;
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
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.norrilio.gevx2016.util.ResourceLabels;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.CircleImageView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;

public class PersonAddNotesActivity extends AddNotesBaseActivity implements AddNotesView {

    /**
     * Created in onCreate, so getPresenter, onBackPressed and the click handlers only work after
     * that point.
     */
    private NotesPresenter notesPresenter;

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    /**
     * Injected in onCreate and never called directly here; it reaches callers only through
     * notesPresenter.
     */
    @Inject
    AddNotesPresenter presenter;

    @Bind(R.id.resource_header_view)
    ActigageResourceHeaderView mAddNotesSpeakerHeader;
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_job_title)
    TextView tvJobTitle;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;
    @Bind(R.id.speaker_list_item_root)
    ViewGroup rootSpeaker;
    @Bind(R.id.btn_add_note)
    Button btnAddNote;
    @Bind(R.id.edt_notes)
    EditText txtComments;
    @Bind(R.id.add_notes_comment_hint_placeholder)
    TextView txtCommentHint;
    @Bind(R.id.btn_save)
    ImageView btnSave;
    @Bind(R.id.btn_close)
    ImageView btnClose;

    @Inject
    com.path.android.jobqueue.JobManager dataSource;
    @Inject
    ResourceProvider session2;
    @Inject
    AnalyticsTracker tracker;

    /**
     * Overwritten in readIntent by the "people-obj" extra, which leaves null when that extra is
     * absent. The base class reads it through getSessionJson.
     */
    private String peopleJson = "";

    /**
     * Set from the "edit" extra. When true, onSaveClicked skips its analytics.
     */
    private boolean editMode = false;

    private Person person;

    boolean clickable = false;

    @Override
    public View getDrawer() {
        return null;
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
    protected void refreshContent() {
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected String getEntityKey() {
        return getString(R.string.key_speaker);
    }

    @Override
    protected String getSessionJson() {
        return peopleJson;
    }

    @Override
    protected NotesPresenter getPresenter() {
        return notesPresenter;
    }

    /**
     * These overrides give the base class the views and values it works with: the header view, the
     * save button, the resource provider, the comment field, the hint and the person id.
     */
    @Override
    protected ActigageResourceHeaderView loadAwsSession() {
        return mAddNotesSpeakerHeader;
    }

    @Override
    protected ImageView checkPrivateAppAccess() {
        return btnSave;
    }

    @Override
    protected ResourceProvider refreshMenuItems() {
        return session2;
    }

    @Override
    public void showEmptyNotesError() {
        Toast.makeText(this, R.string.empty_notes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithTransition() {
        // The activity calls super.onBackPressed rather than this class's override. The override
        // would send the request back to the presenter's cancel path instead of closing.
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly. It takes the same cancel path as the
        // close button.
        notesPresenter.onCancelRequested();
    }

    @Override
    protected boolean isEditMode() {
        return editMode;
    }

    @Override
    protected String getEntityTypeName() {
        // A non-speaker gets the attendees label. A speaker, or a person that is still null, gets
        // the people label.
        if (person != null && !person.isSpeaker) {
            String resource = LinkFragmentFactory.ResourceType.ATTENDEES.getResourceName();
            return ResourceLabels.getLabel(resource);
        }
        String resource = LinkFragmentFactory.ResourceType.PEOPLE.getResourceName();
        return ResourceLabels.getLabel(resource);
    }

    @Override
    protected void closeScreen() {
        finishWithTransition();
    }

    @Override
    public void onSaveComplete()
    {
        showRatingDialog();
    }

    @Override
    protected View attachStateListener() {
        return txtComments;
    }

    @Override
    protected String detachStateListener() {
        // This needs readIntent to have parsed a person first.
        return person.id;
    }

    @Override
    protected View openMainActivity() {
        return txtCommentHint;
    }

    @OnClick({R.id.btn_close})
    public void onCloseClicked(View view) {
        notesPresenter.onCancelRequested();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before inject and bind so the views exist.
        // presenter must be injected before NotesPresenter wraps it. notesPresenter must exist
        // before readIntent, which calls loadSession on it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speakers_add_notes);
        getScreenComponent().inject(this);
        ButterKnife.bind(this);

        // The theme is applied after binding, because mToolBar and toolbarLogo are null until
        // then.
        ThemeManager.getInstance().applyColor(mToolBar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyLogo(toolbarLogo);

        notesPresenter = new NotesPresenter(presenter, this);
        readIntent(getIntent());
        // The close and save icons are registered with the base class's top navigation in this
        // order.
        addTopNavIcon(btnClose);
        addTopNavIcon(btnSave);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);

        // The show request is posted 100 ms later, after the EditText is attached to a window, so
        // the input method can attach to it.
        txtComments.postDelayed(new PersonFocusInputRunnable(this, imm), 100);
    }

    private void readIntent(Intent intent) {
        // With a null intent, editMode stays false, peopleJson stays at its initial value, and no
        // load is requested.
        if (intent != null) {
            editMode = intent.getBooleanExtra("edit", false);
            clickable = intent.getBooleanExtra("clickable", false);
            peopleJson = intent.getStringExtra("people-obj");
            // The person is parsed from the JSON extra. Its id and the object itself are handed to
            // the presenter, which later answers through onDataLoaded.
            person = GsonHelper.getInstance().fromJson(peopleJson, Person.class);

            notesPresenter.loadSession(person.id, person);
        }
    }

    /**
     * Both save buttons land here. Analytics are recorded only for new notes, never in edit mode.
     * They fire right after onSaveRequested() whatever the save result.
     */
    @OnClick({R.id.btn_save, R.id.btn_add_note})
    public void onSaveClicked(View view) {
        notesPresenter.onSaveRequested();

        if (!isEditMode()) {
            // Both the screen and the event use the same label: the entity type name, a colon and
            // space, then the display name, for example "<attendees label>: <display name>".
            Analytics.trackScreen(tracker.getScreenTracker(), "Add Note", getEntityTypeName() + ": " + PersonFormatter.getDisplayName(person));
            Analytics.trackEvent(tracker.getEventLogger(), tracker.getEventSource(), AnalyticsEventType.USER_EVENT, "Add Note",
                    getEntityTypeName() + ": " + PersonFormatter.getDisplayName(person));
        }
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(this, R.string.save_notes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataLoaded(Object data) {
        // data must be a Person or null. A null result is ignored, so the header keeps whatever it
        // showed before.
        Person person = (Person) data;
        if (person != null) {
            bindPerson(person);
        }
    }

    @Override
    public void hideKeyboard6() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(attachStateListener().getWindowToken(), 0);
    }

    @Override
    public void setCommentText(String comment) {
        txtComments.setText(comment);
        // This places the cursor after the last character, for example at 5 for "hello". comment
        // must be non-null.
        txtComments.setSelection(comment.length());
    }

    @Override
    public void hideCommentHint() {
        // openMainActivity returns txtCommentHint, so this removes the hint placeholder from the
        // layout.
        openMainActivity().setVisibility(View.GONE);
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    private void bindPerson(final Person person) {

        tvName.setText(PersonFormatter.getDisplayName(person));
        tvJobTitle.setText(person.jobTitle);
        tvCompany.setText(person.company);
        // Circle cropping is on for everyone except speakers.
        ivPhoto.setEnableCircleCrop(!person.isSpeaker);
        // A null or empty avatar URL skips the image loader and shows the placeholder directly.
        // Speakers get the speaker placeholder; everyone else gets the person placeholder.
        if (person.avatar != null && !person.avatar.isEmpty()) {
            // When loading from a URL, speakers use buildDisplayOptions with the speaker
            // placeholder, and others use getDisplayOptions with the person placeholder.
            ImageLoader.getInstance().displayImage(person.avatar,
                    ivPhoto, person.isSpeaker ? PersonSortUtils.buildDisplayOptions(ActigageApplication.speakerPlaceholder) : PersonSortUtils.getDisplayOptions(ActigageApplication.personPlaceholder));
        } else {
            ivPhoto.setImageDrawable(person.isSpeaker ? ActigageApplication.speakerPlaceholder : ActigageApplication.personPlaceholder);
        }

        // The listener captures this person, so it is replaced each time new data is bound.
        rootSpeaker.setOnClickListener(new PersonDetailClickListener(this, person));
    }
}
