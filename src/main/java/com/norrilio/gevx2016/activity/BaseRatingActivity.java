/*
 * After onCreate, builds a DialogPlus dialog with continue and cancel rows, hooks a
 * CommentTextWatcher to the comment field and sets both header texts, all from views and values
 * the subclass supplies through the abstract methods. Row clicks travel from each row's
 * RatingOptionClickListener to a RatingOptionSelectedListener for this activity. Subclasses open
 * and close the dialog with showDialog and dismissDialog, while dispatchTouchEvent manages the
 * comment field's keyboard, cursor and hint whenever comments are enabled.
 */
package com.norrilio.gevx2016.activity;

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
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens that show a rating dialog and an optional comment field. refreshMenuItems()
 * must return an EditText, because it is cast to one, and getCommentHint() returns the hint view
 * shown over that field.
 */
public abstract class BaseRatingActivity extends BaseActivity {


  /**
   * Null until onPostCreate builds it; showDialog and dismissDialog check for that and do nothing
   * before then.
   */
  private com.orhanobut.dialogplus.DialogPlus ratingDialog;

  /**
   * Runs after onCreate, so the abstract view getters used by the three steps below must already
   * return the subclass's inflated views.
   */
  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    buildRatingDialog();
    attachCommentWatcher();
    setHeaderTexts();
  }


  private void hideKeyboard2() {
    InputMethodManager imm = (InputMethodManager) refreshMenuItems().getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(refreshMenuItems().getWindowToken(), 0);
  }


  private void buildRatingDialog() {
    List<RatingOption> options = new ArrayList<>();
    options.add(new RatingOption(getString(R.string.dialog_ratings_continue)));
    options.add(new RatingOption(getString(R.string.dialog_ratings_cancel)));
    RatingOptionAdapter adapter = new RatingOptionAdapter(this, R.layout.layout_item_text, options);
    // Row 0 is continue and row 1 is cancel, and that position is what the selected listener
    // receives on a click.
    adapter.setOnOptionClickListener(new RatingOptionSelectedListener(this));
    View titleView =
        LayoutInflater.from(this).inflate(R.layout.layout_rate_dialog_header, null, false);
    TextView subHeader = (TextView) titleView.findViewById(R.id.rating_dialog_subheader_text);
    // For a resource name of Session this reads the subheader text, a space, then Session?.
    subHeader.setText(getString(R.string.rating_subheader_text) + " " + getResourceName() + "?");
    com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
    builder.setHeader(titleView);
    builder.setAdapter(adapter);
    // The dialog is built non-cancelable, so closing it takes a dismiss call, as in dismissDialog.
    builder.setCancelable(false);

    ratingDialog = builder.create();
  }

  private void attachCommentWatcher() {
    EditText feedBackTxt = (EditText) refreshMenuItems();
    View commentHint = getCommentHint();
    feedBackTxt.addTextChangedListener(new CommentTextWatcher(this, commentHint));
  }

  private void setHeaderTexts() {
    attachStateListener().setHeader(ThemeManager.getThemeColor(), getString(R.string.tell_us_more));
    getRateHeader().setHeader(ThemeManager.getThemeColor(), "Rate this " + getResourceName());
  }

  /**
   * Only an empty field is reset: cursor hidden, hint shown, focus dropped; a field holding text
   * keeps its state.
   */
  private void hideCommentIfEmpty(EditText feedBackTxt, View commentHint) {
    if (feedBackTxt.getText().toString() == null
        || feedBackTxt.getText().toString().isEmpty()) {
      feedBackTxt.setCursorVisible(false);
      commentHint.setVisibility(View.VISIBLE);
      feedBackTxt.clearFocus();
    }
  }

  /**
   * Both show and dismiss are idempotent: showing an open dialog or dismissing a closed one does
   * nothing.
   */
  protected void dismissDialog() {
    if (ratingDialog != null && ratingDialog.isShowing()) {
      ratingDialog.dismiss();
    }
  }

  protected void showDialog() {
    if (ratingDialog != null && !ratingDialog.isShowing()) {
      ratingDialog.show();
    }
  }

  // A touch outside the comment field hides the keyboard and brings the hint back when the field is empty.
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    // With comments disabled in the rate settings, which are read on every event, touches pass
    // straight through.
    if (!detachStateListener().getCommentsEnabled()) {
      return super.dispatchTouchEvent(ev);
    }
    EditText feedBackTxt = (EditText) refreshMenuItems();
    View commentHint = getCommentHint();
    // Only the first touch of a gesture is examined; moves and lifts go on unchanged.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {

      // For a focused field, a press outside hides keyboard and cursor and restores the hint if
      // empty; a press inside shows the cursor and hides the hint.
      if (refreshMenuItems().isFocused()) {
        Rect outRect = new Rect();
        refreshMenuItems().getGlobalVisibleRect(outRect);

        // Raw screen coordinates are compared with the field's on-screen rectangle; with the field
        // at 0,500 to 1080,700, a press at 540,300 counts as outside.
        if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
          hideKeyboard2();
          hideCommentIfEmpty(feedBackTxt, commentHint);
          feedBackTxt.setCursorVisible(false);
        } else {
          feedBackTxt.setCursorVisible(true);
          commentHint.setVisibility(View.GONE);
        }
      } else {
        if (feedBackTxt.getText().toString() == null || feedBackTxt.getText()
            .toString()
            .isEmpty()) {
          Rect outRect = new Rect();
          refreshMenuItems().getGlobalVisibleRect(outRect);
          if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            hideKeyboard2();
            hideCommentIfEmpty(feedBackTxt, commentHint);
          } else {
            feedBackTxt.setCursorVisible(true);
            commentHint.setVisibility(View.GONE);
          }
        }
      }
    }
    // Every path ends here, so the activity's normal touch handling always still runs.
    return super.dispatchTouchEvent(ev);
  }

  abstract protected View refreshMenuItems();

  abstract protected View getCommentHint();

  abstract protected ActigageResourceHeaderView getRateHeader();

  abstract protected ActigageResourceHeaderView attachStateListener();

  abstract protected RatingCallback getRatingCallback();

  /**
   * Supplies the settings whose getCommentsEnabled gates the touch handling above.
   */
  abstract protected RateSettingsResponse detachStateListener();

  abstract protected String getResourceName();

  abstract protected void submitRating();

  @Override protected View getPrimaryView() {
    return null;
  }

  @Override protected View getSecondaryView() {
    return null;
  }

  class RatingOption {
    String text;

    public RatingOption(String text) {
      this.text = text;
    }
  }

  /**
   * Keeps its own list: the superclass is built without one, so getCount and getItem are
   * overridden to read options instead.
   */
  static class RatingOptionAdapter extends ArrayAdapter<RatingOption> {

    OnOptionClickListener listener;
    private List<RatingOption> options;

    public RatingOptionAdapter(Context context, int resource, List<RatingOption> options) {
      super(context, resource);
      this.options = options;
    }

    @Override public int getCount() {
      return options.size();
    }

    /**
     * Inflates a new row on each call without reusing convertView, and gives every row a click
     * listener tied to its option and position.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      View itemView =
          LayoutInflater.from(getContext()).inflate(R.layout.layout_item_text, null, false);
      TextView titleView = (TextView) itemView.findViewById(R.id.more_item_title);
      RatingOption option = options.get(position);
      titleView.setText(option.text);
      itemView.setOnClickListener(new RatingOptionClickListener(this, option, position));
      return itemView;
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
      this.listener = listener;
    }

    @Override public RatingOption getItem(int position) {
      return options.get(position);
    }

    public interface OnOptionClickListener {
      void onOptionClick(RatingOption option, int position);
    }
  }
}
