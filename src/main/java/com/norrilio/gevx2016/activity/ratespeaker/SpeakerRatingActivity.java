/*
 * Runs one person's rating screen: it reads a JSON-encoded person from the launching intent, fills
 * the header, themes the toolbar, submit button and rating bar, then hands rating logic to a
 * SpeakerRatingPresenter. The presenter drives the screen back through the SpeakerRatingView
 * methods here, showing or hiding comments and tell-us-more options, toggling submit, setting
 * stars and closing. The small listener classes turn rating changes, toggle changes and close
 * clicks into presenter calls. onCreate must inject and bind views before anything touches them,
 * and presenter stays null until near its end.
 */
package com.norrilio.gevx2016.activity.ratespeaker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.actigage.leads.R;
import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.activity.BaseRatingActivity;
import com.norrilio.gevx2016.activity.RatingCallback;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.PersonFormatter;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.CircleImageView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class SpeakerRatingActivity extends BaseRatingActivity implements SpeakerRatingView {
    /**
     * Parsed from the intent in onCreate; when it is null the name, title, company and photo are
     * never bound.
     */
    private Person person;

    @Bind(R.id.speaker_rating_item_root)
    View mRoot;

    @Bind(R.id.toolbar)
    View mToolBar;

    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;

    @Bind(R.id.btn_back)
    ImageView backBtn;

    @Bind(R.id.btn_close)
    ImageView closeBtn;

    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.tv_job_title)
    TextView tvJobTitle;

    @Bind(R.id.tv_company)
    TextView tvCompany;

    @Bind(R.id.ratingBar)
    RatingBar rbSpeaker;

    @Bind(R.id.txt_optional_comments)
    EditText txtComments;

    @Bind(R.id.btn_submit_ratings)
    Button btnSubmitRatings;

    @Bind(R.id.layout_tell_us_more_options)
    GridLayout gridTellUsMore;

    @Bind(R.id.layout_tell_us_more_header)
    LinearLayout layoutTellUsMoreHeader;

    @Bind(R.id.speaker_rating_comment_hint_placeholder)
    TextView commentHint;

    @Bind(R.id.tell_us_more_speaker_header_view)
    ActigageResourceHeaderView tellUsMoreResourceHeader;

    @Bind(R.id.rate_this_speaker_header_view)
    ActigageResourceHeaderView rateThisSpeakerResourceHeader;

    /**
     * Created in onCreate after the views are bound; the listeners and getRatingCallback read it
     * when they run, so a call before then sees null.
     */
    SpeakerRatingPresenter presenter;

    /**
     * Filled by getScreenComponent().inject(this) in onCreate and read only for the screen-view
     * analytics there.
     */
    @Inject
    AnalyticsTracker tracker;

    @Inject
    RateSessionInteractor ratingSession;

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

    @Override
    protected String getResourceName() {
        return "Person";
    }

  /**
   * Loads the tell-us-more toggle selector and tints its second state child (index 1) with
   * SRC_ATOP, so the color is drawn only where the shape is opaque. The cast throws
   * ClassCastException if that child in the resource is not a GradientDrawable.
   */
  private StateListDrawable toggleDrawable(int color) {
    StateListDrawable drawable =
        (StateListDrawable) ContextCompat.getDrawable(this, R.drawable.selector_toggle_tell_us_more);
    GradientDrawable gradientDrawable = (GradientDrawable) ((DrawableContainer.DrawableContainerState) drawable.getConstantState()).getChildren()[1];

    gradientDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    return drawable;
  }

  @Override
    protected View refreshMenuItems() {
        return txtComments;
    }

    @Override
    protected View getCommentHint() {
        return commentHint;
    }

    @Override
    protected void refreshContent() {
        // no-op
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected ActigageResourceHeaderView getRateHeader() {
        return rateThisSpeakerResourceHeader;
    }

    @Override
    protected ActigageResourceHeaderView attachStateListener() {
        return tellUsMoreResourceHeader;
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override
    protected RatingCallback getRatingCallback() {
        return presenter;
    }

    /**
     * Goes through getRatingCallback(), which returns presenter, so this is valid only after
     * onCreate has assigned presenter.
     */
    @Override
    protected RateSettingsResponse detachStateListener() {
        return getRatingCallback().getRateSettings();
    }

    @Override
    protected void submitRating() {
        // This override only closes the screen, while the submit button path goes through
        // presenter.submit.
        closeScreen();
    }

    @Override
    public void setRating(Integer rating) {
        // The Integer is unboxed, so a null rating throws; a changed value also reaches the
        // presenter through RatingChangeListener once that is attached, since it ignores fromUser.
        rbSpeaker.setRating(rating);
    }

    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    public void closeScreen() {
        // Called right after finish so the given enter and exit animations replace the default
        // transition for this close.
        finish();
        this.overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void showThankYou() {
        Toast.makeText(this, R.string.thank_you_rating_speaker, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTellUsMore() {
        layoutTellUsMoreHeader.setVisibility(View.VISIBLE);
        gridTellUsMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTellUsMore() {
        layoutTellUsMoreHeader.setVisibility(View.GONE);
        gridTellUsMore.setVisibility(View.GONE);
    }

    @Override
    public void disableSubmit() {
        // Clickable and enabled are both cleared here and both restored by enableSubmit, so the
        // button ignores taps and shows its disabled state.
        btnSubmitRatings.setTextColor(0xdcdcdcdc);
        btnSubmitRatings.setClickable(false);
        btnSubmitRatings.setEnabled(false);
    }

    @Override
    public void hideComments() {
        txtComments.setVisibility(View.GONE);
        commentHint.setVisibility(View.GONE);
    }

    @Override
    public void showComments() {
        txtComments.setVisibility(View.VISIBLE);
        commentHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableSubmit() {
        btnSubmitRatings.setTextColor(Color.WHITE);
        btnSubmitRatings.setClickable(true);
        btnSubmitRatings.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter instead of super.onBackPressed; the only finish call in this
        // class is in closeScreen, so back closes the screen only if closeScreen runs.
        presenter.onClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes before tracker and ratingSession are read below, and setContentView must
        // precede ButterKnife.bind, which looks the bound views up in the inflated layout.
        getScreenComponent().inject(this);
        setContentView(R.layout.activity_speaker_rating);
        ButterKnife.bind(this);

        ThemeManager.getInstance().applyBackground(mToolBar, ThemeManager.ThemeColor.Primary);
        ThemeManager.getInstance().applyLogo(toolbarLogo);

        // The person arrives as a JSON string extra named "person"; with a person the analytics
        // label is the formatted name, otherwise null is logged.
        String personJson = getIntent().getStringExtra("person");
        person = GsonHelper.getInstance().fromJson(personJson, Person.class);

        if (person != null) {
            Analytics.trackScreen(tracker.getTracker(), "Rating: Person", PersonFormatter.formatName(person));
            Analytics.trackEvent(tracker.getEventLogger(), tracker.getEventContext(), AnalyticsEventType.SCREEN_VIEW, "Rating: Person", PersonFormatter.formatName(person));
            bindPerson(person);
        } else {
            Analytics.trackScreen(tracker.getTracker(), "Rating: Person", null);
            Analytics.trackEvent(tracker.getEventLogger(), tracker.getEventContext(), AnalyticsEventType.SCREEN_VIEW, "Rating: Person", null);
        }

        // The back button is wired but hidden, so the close button and system back are the ways to
        // reach onClose.
        backBtn.setVisibility(View.GONE);
        backBtn.setOnClickListener(new BackClickListener(this));

        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new CloseClickListener(this));
        addTopNavIcon(closeBtn);

        int themePrimary = ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary);
        // The cast assumes the button background is a GradientDrawable; setColor recolors it to
        // the primary theme color.
        GradientDrawable gradientBackground = (GradientDrawable) btnSubmitRatings.getBackground();
        gradientBackground.setColor(themePrimary);

        tintRatingBar(rbSpeaker, themePrimary);

        // Rating-bar events are wired only after the presenter exists, so RatingChangeListener
        // never forwards to a null presenter.
        presenter = new SpeakerRatingPresenter(ratingSession, this);
        presenter.setPerson(person);

        rbSpeaker.setOnRatingBarChangeListener(new RatingChangeListener(this));

        mRoot.requestFocus();
    }

    @OnClick(R.id.btn_submit_ratings)
    public void onSubmitClicked() {
        presenter.submit();
    }

    @Override
    public void onRatingComplete() {
        showDialog();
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
    public void setComment(String comment) {
        txtComments.setText(comment);
    }

    private void tintRatingBar(RatingBar ratingBar, int color) {
        // Only the third layer (index 2) of the bar's progress LayerDrawable is tinted; the other
        // layers keep their colors, and a non-layer drawable fails the cast.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private void buildTellUsMoreOptions(int themePrimary, List<String> availOptions, HashSet<String> selections) {
        // Clearing first makes repeated calls rebuild the grid instead of appending duplicates;
        // null or empty options leave it empty.
        gridTellUsMore.removeAllViews();

        if (availOptions != null && !availOptions.isEmpty()) {
            for (String s : availOptions) {
                ToggleButton btn = new ToggleButton(this);

                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Width 0 with column weight 1 gives every button an equal share of the row. The
                // 42 dp height and 4 dp margin become pixels, for example 84 px and 8 px at
                // density 2.0.
                params.width = 0;
                params.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f, getResources().getDisplayMetrics()));

                int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics()));
                params.setMargins(margin, margin, margin, margin);
                params.setGravity(Gravity.FILL);
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);

                btn.setBackgroundDrawable(toggleDrawable(themePrimary));
                btn.setTextColor(ContextCompat.getColor(this, R.color.white));
                btn.setText(s);
                // Using the same text on and off keeps the label fixed, so the checked state shows
                // only through the selector background.
                btn.setTextOff(s);
                btn.setTextOn(s);
                btn.setPadding(1, 1, 1, 1);

                // The checked state is set before the listener is attached, so restoring
                // selections calls neither addTag nor removeTag; selections must be non-null
                // whenever options exist.
                if (selections.contains(s)) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }

                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // Each button carries its own label, so a duplicated option yields two toggles
                // changing the same tag.
                btn.setOnCheckedChangeListener(new CheckedChangeListener(this, s));
                gridTellUsMore.addView(btn, params);
            }
        }
    }

    private void bindPerson(Person p) {
        tvName.setText(PersonFormatter.formatName(p));
        tvJobTitle.setText(p.jobTitle);
        tvCompany.setText(p.company);

        ivPhoto.setEnableCircleCrop(!person.isSpeaker);

        // A non-empty avatar URL is loaded through ImageLoader with speaker or person placeholder
        // options; otherwise the matching placeholder is shown directly.
        if (p.avatar != null && !p.avatar.isEmpty()) {
            ImageLoader.getInstance().displayImage(p.avatar, ivPhoto, p.isSpeaker ? PersonSortUtils.buildDisplayOptions(ActigageApplication.speakerPlaceholder) : PersonSortUtils.getDisplayOptions(ActigageApplication.personPlaceholder));
        } else {
            ivPhoto.setImageDrawable(p.isSpeaker ? ActigageApplication.speakerPlaceholder : ActigageApplication.personPlaceholder);
        }
    }

    /**
     * getCommentHint() returns commentHint, so only the hint is hidden and the comment field stays
     * visible.
     */
    @Override
    public void hideCommentHint() {
        getCommentHint().setVisibility(View.GONE);
    }

    @Override
    public void setMaxStars(Integer starCount) {
        // Step size 1 limits the bar to whole stars, and a null count throws on unboxing.
        rbSpeaker.setNumStars(starCount);
        rbSpeaker.setStepSize(1);
    }

    @Override
    public void showTellUsMoreOptions(List<String> availOptions, HashSet<String> selections) {
        // Reads the current primary theme color on every call, so each rebuild uses the active
        // theme.
        buildTellUsMoreOptions(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary), availOptions, selections);
    }
}
