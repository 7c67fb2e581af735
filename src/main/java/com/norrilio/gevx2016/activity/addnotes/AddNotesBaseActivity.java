/*
 * Provides the shared behaviour of the add-note screens. Subclasses supply their views, presenter,
 * entity key, type name and JSON payload through the abstract hooks, and onPostCreate wires these
 * together after the subclass has bound its views. The view returned by attachStateListener is
 * cast to EditText and gets a NotesTextWatcher, which shows the save icon and forwards every edit
 * to the presenter. dispatchTouchEvent toggles the hint placeholder, cursor and keyboard depending
 * on where a press lands. A rating dialog built here is opened through showRatingDialog after a
 * save and closed through dismissRatingDialog when a row is picked.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.BaseActivity;
import com.norrilio.gevx2016.activity.addnotes.mvp.NotesPresenter;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.norrilio.gevx2016.util.ResourceProvider;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;

import java.util.ArrayList;
import java.util.List;

public abstract class AddNotesBaseActivity extends BaseActivity {
    /**
     * Null until setupRatingDialog runs from onPostCreate, which is why showRatingDialog and
     * dismissRatingDialog check for null first.
     */
    private com.orhanobut.dialogplus.DialogPlus ratingDialog;

    protected abstract ResourceProvider refreshMenuItems();
    protected abstract View attachStateListener();
    protected abstract View openMainActivity();
    protected abstract String detachStateListener();
    protected abstract ActigageResourceHeaderView loadAwsSession();
    protected abstract NotesPresenter getPresenter();
    protected abstract ImageView checkPrivateAppAccess();
    protected abstract String getEntityKey();
    protected abstract String getEntityTypeName();
    protected abstract String getSessionJson();
    protected abstract boolean isEditMode();
    protected abstract void closeScreen();

    /**
     * Closes the soft keyboard through the comment field's window token, so the field must be
     * attached to a window.
     */
    private void hideKeyboard3() {
        final InputMethodManager modeManager1 = (InputMethodManager) attachStateListener().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        modeManager1.hideSoftInputFromWindow(attachStateListener().getWindowToken(), 0);
    }

    /**
     * Builds the analytics screen name from the section title of the entity type, and the label
     * from the entity parsed out of getSessionJson. Keys are compared ignoring case, and any key
     * that is not the session, speaker or sponsor key is treated as an exhibitor. If the parsed
     * object is null, the method returns before reporting anything.
     */
    private void trackScreenView() {
        String name = "";
        String screenButtonName = "";
        if (getEntityKey().equalsIgnoreCase(refreshMenuItems().getString(R.string.key_session))) {
            name = "Note: " + MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.SESSIONS);
            Session sessionObj = GsonHelper.getInstance().fromJson(getSessionJson(), Session.class);
            if (ValidationUtils.isNull(sessionObj))
                return;
            screenButtonName = sessionObj.title;
        } else if (getEntityKey().equalsIgnoreCase(refreshMenuItems().getString(R.string.key_speaker))) {
            Person speakerObj = GsonHelper.getInstance().fromJson(getSessionJson(), Person.class);
            if (ValidationUtils.isNull(speakerObj))
                return;
            // A person with isSpeaker set is reported under the people section title and anyone
            // else under the attendees title; a section titled Speakers gives the name 'Note:
            // Speakers'.
            name = speakerObj.isSpeaker ? "Note: " + MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.PEOPLE) :
                    "Note: " + MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.ATTENDEES);
            screenButtonName = PersonFormatter.format(speakerObj);
        } else if (getEntityKey().equalsIgnoreCase(refreshMenuItems().getString(R.string.key_sponsor))) {
            name = "Note: " + MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.SPONSORS);
            Company sponsorObj = GsonHelper.getInstance().fromJson(getSessionJson(), Company.class);
            if (ValidationUtils.isNull(sponsorObj))
                return;
            screenButtonName = sponsorObj.getCompanyName();
        } else {
            name = "Note: " + MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.EXHIBITORS);
            Company exhibitorObj = GsonHelper.getInstance().fromJson(getSessionJson(), Company.class);
            if (ValidationUtils.isNull(exhibitorObj))
                return;
            screenButtonName = exhibitorObj.getCompanyName();
        }
        Analytics.trackScreen(dataCache.getScreenTracker(), name, screenButtonName);
        Analytics.trackEvent(dataCache.getEventTracker(), dataCache.getEventCategory(), AnalyticsEventType.SCREEN_VIEW, name, screenButtonName);
    }

    /**
     * The save icon starts hidden here; NotesTextWatcher makes it visible again after the first
     * edit.
     */
    private void hideSaveButton() {
        checkPrivateAppAccess().setVisibility(View.GONE);
    }

    /**
     * Builds a two-row dialog, continue then cancel, whose subheader ends with the entity key, so
     * a key of 'session' gives '<sub header text> session?'. The dialog is not cancelable, so the
     * user has to pick a row, and the adapter holds RatingDialogClickListener as its item
     * listener.
     */
    private void setupRatingDialog() {
        List<RatingItem> list = new ArrayList<>();
        list.add(new RatingItem(getString(R.string.dialog_ratings_continue)));
        list.add(new RatingItem(getString(R.string.dialog_ratings_cancel)));
        RatingAdapter adapter = new RatingAdapter(this, R.layout.layout_item_text, list);
        adapter.setItemClickListener(new RatingDialogClickListener(this));
        View header = LayoutInflater.from(this).inflate(R.layout.layout_rate_dialog_header, null, false);
        ((TextView) (header.findViewById(R.id.rating_dialog_subheader_text))).setText(getString(R.string.add_notes_sub_header_text) + " " + getEntityKey() + "?");
        com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
        builder.setHeader(header);
        builder.setAdapter(adapter);
        builder.setCancelable(false);
        ratingDialog = builder.create();
    }

    /**
     * Any later setText on the field, including setCommentText in a subclass, fires this watcher
     * too, so loaded text is also sent to the presenter.
     */
    private void setupCommentWatcher() {
        EditText txtComments = (EditText) (attachStateListener());
        txtComments.setFocusable(true);
        final View txtCommentHint = openMainActivity();
        txtComments.addTextChangedListener(new NotesTextWatcher(this, txtCommentHint));
    }

    /**
     * The title depends on isEditMode, so a subclass must read its edit flag during onCreate,
     * before onPostCreate calls this.
     */
    private void setupHeader() {
        ActigageResourceHeaderView headerView = loadAwsSession();
        if (isEditMode()) {
            headerView.setHeader(ThemeManager.getInstance(), getString(R.string.edit_note));
        } else {
            headerView.setHeader(ThemeManager.getInstance(), getString(R.string.add_note));
        }
    }

    /**
     * Does nothing when the dialog is not built yet or is already hidden, so it may be called
     * repeatedly.
     */
    protected void dismissRatingDialog() {
        if (this.ratingDialog != null && this.ratingDialog.isShowing()) {
            this.ratingDialog.dismiss();
        }
    }

    protected void showRatingDialog() {
        if (this.ratingDialog != null && !this.ratingDialog.isShowing()) {
            this.ratingDialog.show();
        }
    }

    /**
     * Holds one dialog row's label; RatingDialogClickListener compares this text to choose the
     * action.
     */
    class RatingItem {

        String text;

        public RatingItem(String text) {
            this.text = text;
        }
    }

    /**
     * The super constructor gets no items, so the rows live in this adapter's own list, and
     * getItem and getCount are overridden to read that list instead.
     */
    static class RatingAdapter extends ArrayAdapter<RatingItem> {

        private List<RatingItem> items;
        RatingItemClickListener itemClickListener;

        public RatingAdapter(Context context, int textResourceId, List<RatingItem> items) {
            super(context, textResourceId);
            this.items = items;
        }

        @Override
        public RatingItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_text, null, false);
            TextView title = (TextView) item.findViewById(R.id.more_item_title);
            RatingItem obj = this.items.get(position);
            title.setText(obj.text);
            // Taps are caught on the row view itself, by a RatingItemOnClickListener given this
            // adapter, the row's item and its position.
            item.setOnClickListener(new RatingItemOnClickListener(this, obj, position));
            return item;
        }

        public void setItemClickListener(RatingItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public interface RatingItemClickListener {
            public void onRatingItemClick(RatingItem ratingItem, int index);
        }
    }

    /*
     * Shows the hint again and drops focus when the comment field is empty.
    */
    private void updateHintVisibility(EditText txtComments, View txtCommentHint) {
        if (txtComments.getText().toString() == null || txtComments.getText().toString().isEmpty()) {
            txtComments.setCursorVisible(false);
            txtCommentHint.setVisibility(View.VISIBLE);
            // Dropping focus here sends the next press through the unfocused branch of
            // dispatchTouchEvent.
            txtComments.clearFocus();
        }
    }

    /**
     * Only ACTION_DOWN changes anything, and every event is still passed to the superclass. A
     * press is tested against the comment field's on-screen rectangle using raw screen
     * coordinates. A press outside hides the keyboard and, if the field is empty, restores the
     * hint; a press inside shows the cursor and hides the hint.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EditText txtComments = (EditText) (attachStateListener());
        final View txtCommentHint = openMainActivity();
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (attachStateListener().isFocused()) {
                Rect outRect = new Rect();
                attachStateListener().getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    hideKeyboard3();
                    updateHintVisibility(txtComments, txtCommentHint);
                    // The cursor is hidden even when text remains, since the keyboard has just
                    // been closed.
                    txtComments.setCursorVisible(false);
                } else {
                    txtComments.setCursorVisible(true);
                    txtCommentHint.setVisibility(View.GONE);
                }
            } else {
                if (txtComments.getText().toString() == null || txtComments.getText().toString().isEmpty()) {
                    Rect outRect = new Rect();
                    attachStateListener().getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                        hideKeyboard3();
                        updateHintVisibility(txtComments, txtCommentHint);
                    } else {
                        txtComments.setCursorVisible(true);
                        txtCommentHint.setVisibility(View.GONE);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupRatingDialog();
        setupCommentWatcher();
        setupHeader();
        hideSaveButton();
        trackScreenView();
    }

    @Override
    protected View getPrimaryView() {
        return null;
    }

    @Override
    protected View getSecondaryView() {
        return null;
    }

}
