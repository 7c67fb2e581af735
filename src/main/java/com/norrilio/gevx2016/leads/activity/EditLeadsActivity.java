/*
 * Shows one lead for editing: the lead arrives as JSON in the launch intent, is decoded with Gson,
 * and fills the attendee detail, the star rating and the notes field. onCreate injects
 * dependencies and binds views before setupViews runs its steps in a fixed order, because most
 * later steps read the decoded lead. The save button is visible at once for an "add" launch and is
 * otherwise hidden until markCommentsEdited runs. Leaving by back or close either opens the
 * non-cancelable rating dialog or finishes with RESULT_CANCELED. A touch hook toggles the notes
 * hint and cursor depending on where a tap lands.
 */
package com.norrilio.gevx2016.leads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.ActigageAttendeeDetail;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditLeadsActivity extends BaseActivity {

    UserSession unusedService;
    @javax.inject.Inject ResourceProvider stringResolver;
    @javax.inject.Inject LeadsDataSource leadsRepository;
    /**
     * Despite its name this holds the AnalyticsTracker whose screen tracker loadAwsSession reports
     * to.
     */
    @javax.inject.Inject AnalyticsTracker userSession;
    @Bind(R.id.titleBar) ActigageResourceHeaderView mTitleBar;
    @Bind(R.id.toolbar) View mToolBar;
    @Bind(R.id.toolbarLogo) ImageView mToolbarLogo;
    @Bind(R.id.btn_back) ImageView btnBack;
    @Bind(R.id.btn_save) ImageView btnSave;
    @Bind(R.id.attendeeDetail) ActigageAttendeeDetail mAttendeeDetail;
    @Bind(R.id.lead_quality_header_view) ActigageResourceHeaderView mLeadQualityHeaderView;

    /**
     * Assigned only in loadLead and read afterwards by populateFields, buildRatingDialog and
     * loadAwsSession.
     */
    Leads lead;

    @Bind(R.id.ratingBarLead) RatingBar ratingBarLead;
    @Bind(R.id.txt_add_notes_lead) EditText txtComments;
    @Bind(R.id.txt_add_notes_lead_hint) TextView txtCommentHint;
    @Bind(R.id.scrollView) ScrollView mScrollView;
    /**
     * Built once by buildRatingDialog and stays null when no lead was decoded; every use checks
     * for null first.
     */
    private com.orhanobut.dialogplus.DialogPlus ratingDialog;
    /**
     * Taken from the "launch_type" extra and compared case-insensitively against "add".
     */
    private String launchType;
    /**
     * Once true it is never reset here, so any notes change makes every later exit go through the
     * rating dialog.
     */
    private boolean commentsEdited = false;

    private void saveLead() {
        // The data source gets the current lead object, including any rating or notes changes
        // applied to it, and reports back through SaveResultCallback, which holds this activity.
        leadsRepository.saveLead(lead, new SaveResultCallback(this));
    }

    /**
     * Reads two extras: "lead_person" as JSON and "launch_type". Gson returns null for a null JSON
     * string, so a missing lead extra leaves lead null.
     */
    private void loadLead() {
        if(!ValidationUtils.isNull(getIntent())) {
            String leadString = getIntent().getStringExtra("lead_person");
            launchType = getIntent().getStringExtra("launch_type");

            Gson gson = GsonHelper.get();
            // Gson needs a reflected Type, supplied by LeadsTypeToken, to build a Leads from the
            // JSON.
            Type type = new LeadsTypeToken(this).getType();
            lead = gson.fromJson(leadString, type);
            mAttendeeDetail.setLeadDetails(lead);
            updateSaveVisibility(launchType);
        }
    }

    /**
     * Tints the filled stars with the theme's primary color, then fixes five stars with whole-star
     * steps, so ratings move in steps of one from 0 to 5.
     */
    private void setupRatingBar() {
        int color = ThemeManager.get().getColor(ThemeManager.ThemeColor.Primary);
        tintRatingBar(ratingBarLead, color);
        ratingBarLead.setNumStars(5);
        ratingBarLead.setStepSize(1);

        ratingBarLead.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    /**
     * The suppression covers the touch listener set on the notes field below.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        mTitleBar.setHeader(ThemeManager.get(), "Edit Lead");
        mLeadQualityHeaderView.setHeader(ThemeManager.get(), "Lead Quality");

        addTopNavIcon(btnBack);
        addTopNavIcon(btnSave);

        loadLead();
        // populateFields runs before the rating listener and the notes watcher are installed, so
        // filling in the stored rating and notes does not count as a user edit.
        populateFields();
        setupRatingBar();
        addCommentWatcher();
        buildRatingDialog();
        // Only records analytics for the screen; it reads the lead's attendee name, so it must run
        // after loadLead.
        loadAwsSession();

        txtComments.setOnTouchListener(new CommentsTouchListener(this));
    }

    /**
     * Example: launch type "edit" with untouched notes finishes with RESULT_CANCELED. Launch type
     * "ADD" matches "add" regardless of case and shows the rating dialog instead.
     */
    private void handleExit(){
        if(commentsEdited || launchType.equalsIgnoreCase("add")){
            checkPrivateAppAccess();
        }else{
            // Passing false means the result is returned to the caller rather than relaunching the
            // leads list.
            finishWithResult(false, Activity.RESULT_CANCELED);
        }
    }

    private void populateFields() {
        // A rating of zero or null leaves the bar at its default, so only stored ratings of at
        // least one are shown.
        if (!ValidationUtils.isNull(lead.getRating()) && lead.getRating() > 0) {
            ratingBarLead.setRating(lead.getRating());
        }

        // Non-blank notes hide the hint and are shown trimmed of surrounding whitespace.
        if (!ValidationUtils.isBlank(lead.getNotes())) {
            txtCommentHint.setVisibility(View.GONE);
            txtComments.setText(lead.getNotes().trim());
        }
    }

    /**
     * Builds a two-row dialog: row 0 is continue and row 1 is cancel. OptionAdapter colors the
     * rows by that position, so the order matters.
     */
    private void buildRatingDialog(){
        if(ValidationUtils.isNull(lead)){
            return;
        }

        List<DialogOption> data = new ArrayList<>();
        data.add(new DialogOption(getString(R.string.dialog_ratings_continue)));
        data.add(new DialogOption(getString(R.string.dialog_ratings_cancel)));

        OptionAdapter adapter = new OptionAdapter(this, R.layout.layout_item_text, data);
        adapter.setOnOptionClickListener(new DialogResultListener(this));

        View header = LayoutInflater.from(this).inflate(R.layout.layout_rate_dialog_header, null, false);
        TextView subheaderText = (TextView)header.findViewById(R.id.rating_dialog_subheader_text);
        // With an attendee name the subheader reads "<subheader> - <name>?"; otherwise it reads
        // "<subheader>?".
        boolean addName = !ValidationUtils.isBlank(lead.getAttendeeName());
        if(addName){
            subheaderText.setText(stringResolver.getString(R.string.leads_subheader_text) + " - " + lead.getAttendeeName()+"?");
        }else{
            subheaderText.setText(stringResolver.getString(R.string.leads_subheader_text) +"?");
        }

        com.orhanobut.dialogplus.DialogPlusBuilder dialogBuilder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
        dialogBuilder.setHeader(header);
        dialogBuilder.setAdapter(adapter);
        // Not cancelable, so it closes only through one of its options or through
        // refreshMenuItems.
        dialogBuilder.setCancelable(false);

        ratingDialog = dialogBuilder.create();
    }

    /**
     * Layer 2 of a standard RatingBar progress drawable holds the filled stars. SRC_ATOP paints
     * the color only where the star shape is drawn. The cast requires the bar's drawable to be a
     * LayerDrawable.
     */
    private void tintRatingBar(RatingBar bar, int color) {
        LayerDrawable stars = (LayerDrawable) bar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private void addCommentWatcher() {
        txtComments.addTextChangedListener(new NotesTextWatcher(this));
    }

    /**
     * Package-visible and final so helper listeners outside this class body can flag an edit. It
     * also reveals the save button.
     */
    final void markCommentsEdited() {
        commentsEdited = true;
        btnSave.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when the text is blank: it hides the cursor, shows the hint again and drops focus.
     * Non-blank text is left alone.
     */
    private void resetCommentHint(EditText editText, View hint) {
        if (ValidationUtils.isBlank(editText.getText().toString())) {
            editText.setCursorVisible(false);
            hint.setVisibility(View.VISIBLE);
            editText.clearFocus();
        }
    }

    private void updateSaveVisibility(String launchType) {
        if(launchType.equalsIgnoreCase("add")){
            btnSave.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the button's space in the toolbar.
            btnSave.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean isPrivateAppEnabled(){
        return false;
    }

    /**
     * This screen supplies no menu items, and the drawer, chat person, primary and secondary views
     * below also return null.
     */
    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    public View getDrawerLayout() {
        return null;
    }

    /**
     * The toolbar and its logo are handed to BaseActivity through these two overrides.
     */
    @Override
    protected View getTopNavBar() {
        return mToolBar;
    }

    @Override
    protected ImageView getNavImage() {
        return mToolbarLogo;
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

    /**
     * Inspects only ACTION_DOWN and compares raw screen coordinates with the notes field's global
     * visible rectangle. Example: if the field spans y 400 to 600, a tap at y 700 is outside.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (txtComments.isFocused()) {
                Rect rect = new Rect();
                txtComments.getGlobalVisibleRect(rect);
                // A tap outside a focused field hides the cursor even when text is present; the
                // hint returns only if the field is blank.
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    resetCommentHint(txtComments, txtCommentHint);
                    txtComments.setCursorVisible(false);
                } else {
                    txtComments.setCursorVisible(true);
                    txtCommentHint.setVisibility(View.GONE);
                }
            } else {
                // When the field is unfocused and already has text, taps change nothing here.
                if (ValidationUtils.isBlank(txtComments.getText().toString())) {
                    Rect rect = new Rect();
                    txtComments.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        resetCommentHint(txtComments, txtCommentHint);
                    } else {
                        txtComments.setCursorVisible(true);
                        txtCommentHint.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Always passed on, so normal touch handling still runs after the hint adjustments.
        return super.dispatchTouchEvent(event);
    }

    protected void refreshMenuItems() {
        // Dismisses the rating dialog only if it is currently showing.
        if (ratingDialog != null && ratingDialog.isShowing()) {
            ratingDialog.dismiss();
        }
    }

    @Override
    protected void refreshContent() {
        // Routed through the same exit logic as the back and close actions.
        handleExit();
    }

    public void loadAwsSession(){
        // Both the screen view and the event are labelled "Edit Lead" with the attendee name.
        // dataCache is an inherited field.
        Analytics.trackScreen(userSession.getScreenTracker(),"Edit Lead",lead.getAttendeeName());
        Analytics.trackEvent(dataCache.getEventTracker(),dataCache.getEventCategory(),AnalyticsEventType.SCREEN_VIEW,"Edit Lead",lead.getAttendeeName());
    }

    protected void checkPrivateAppAccess(){
        // The isShowing check keeps repeated back presses from showing the dialog again while it
        // is already up.
        if(ratingDialog != null && !ratingDialog.isShowing()){
            ratingDialog.show();
        }
    }

    /**
     * Passes no list to super and keeps its own options, so getCount and getItem are overridden to
     * read that list instead of ArrayAdapter's empty storage.
     */
    static class OptionAdapter extends ArrayAdapter<DialogOption>{

        private List<DialogOption> options;
        OnOptionClickListener listener;

        public OptionAdapter(Context context, int layout, List<DialogOption> data) {
            super(context, layout);
            options = data;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and ignores convertView; the click listener is
            // attached per row together with its option and position.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_text, null, false);
            TextView txtTitle = (TextView) view.findViewById(R.id.more_item_title);
            DialogOption item = options.get(position);
            txtTitle.setText(item.text);
            // bindItem sets the title again and picks its color from the row position.
            bindItem(position, parent, txtTitle, item);
            view.setOnClickListener(new DialogButtonClickListener(this,item, position));
            return view;
        }

        private void bindItem(int position, ViewGroup parent, TextView title, DialogOption o) {
            title.setText(o.text);
            int colorId;
            // Row 0 gets the warning color; any other position, for example 1, falls to the cancel
            // color.
            switch (position) {
                case 0:
                    colorId = R.color.warning;
                    break;
                default:
                    colorId = R.color.cancel;
                    break;
            }

            int color = ContextCompat.getColor(parent.getContext(), colorId);
            title.setTextColor(color);
        }

        @Override
        public DialogOption getItem(int position) {
            return options.get(position);
        }

        public void setOnOptionClickListener(OnOptionClickListener listener) {
            this.listener = listener;
        }

        public interface OnOptionClickListener {
            void onOptionClick(DialogOption option, int position);
        }

    }

    /**
     * A non-static inner class, so each option holds a reference to the activity.
     */
    class DialogOption {

        String text;
        public DialogOption(String text) {
            this.text = text;
        }
    }

    /**
     * The close button and the system back key share handleExit.
     */
    @OnClick(R.id.btn_back) public void onCloseClicked() {
        handleExit();
    }

    @Override
    public void onBackPressed() {
            handleExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound after setContentView, and injection must precede setupViews because
        // it uses stringResolver and the analytics tracker.
        setContentView(R.layout.activity_edit_leads);
        // Pairs with the stay/pop_exit transition that finishWithResult plays on the way out.
        overridePendingTransition(R.anim.enter, R.anim.stay);
        getScreenComponent().inject(this);
        ButterKnife.bind(this); // Injects the ButterKnife-annotated variables.
        setupViews();
    }

    @OnClick(R.id.btn_save) public void onSaveLeadClicked() {
        saveLead();
    }

    /**
     * When filter is true it opens LeadsMainActivity with NEW_TASK and CLEAR_TOP, which clears
     * activities above an existing instance. Otherwise it sets resultCode with an empty Intent.
     * Both paths then finish and play the exit animation.
     */
    void finishWithResult(boolean filter, int resultCode){
        if(filter){
            Intent intent = new Intent(this, LeadsMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            Intent intent = new Intent();
            setResult(resultCode, intent);
        }
        this.finish();
        overridePendingTransition(R.anim.stay, R.anim.pop_exit);
    }

}
