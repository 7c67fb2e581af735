/*
 * Shows one session for rating and relays the user's input to a RateSessionPresenter, which drives
 * the screen back through the RateSessionView methods. onCreate parses the session from the
 * launching intent's JSON extra and fills the time, title and venue header. It tints the toolbar,
 * submit button and stars with the theme's primary colour, then creates the presenter and hooks up
 * this package's listener classes. Those listeners call the package-visible presenter field, so it
 * must be assigned before any of them can fire. The protected overrides hand views, the presenter
 * and its rate settings to BaseRatingActivity.
 */
package com.norrilio.gevx2016.activity.ratesession;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.norrilio.gevx2016.activity.BaseRatingActivity;
import com.norrilio.gevx2016.activity.RatingCallback;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.activity.ratesession.interactor.RateSessionInteractor;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ThemeManager.ThemeColor;
import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.theme.color.SessionColorResolver;
import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;
import com.norrilio.gevx2016.util.GsonHelper;
import com.norrilio.gevx2016.util.SessionTimeFormatter;
import com.norrilio.gevx2016.widget.ActigageResourceHeaderView;
import com.norrilio.gevx2016.widget.SimplePersonInfoView;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class SessionRatingActivity extends BaseRatingActivity implements RateSessionView {

    @Bind(R.id.btn_close)
    ImageView closeBtn;
    @Bind(R.id.session_list_item_root)
    ViewGroup root;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.fragment_page_header_title)
    TextView tvTitle;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.toolbar)
    View mToolBar;
    @Bind(R.id.toolbarLogo)
    ImageView toolbarLogo;
    @Bind(R.id.ratingBar)
    RatingBar rbSession;
    @Bind(R.id.txt_optional_comments)
    EditText txtComments;
    @Bind(R.id.session_rating_comment_hint_placeholder)
    TextView txtCommentHint;
    @Bind(R.id.btn_submit_ratings)
    Button btnSubmitRatings;
    @Bind(R.id.layout_tell_us_more_options)
    GridLayout gridTellUsMore;
    @Bind(R.id.layout_tell_us_more_header)
    LinearLayout layoutTellUsMoreHeader;

    @Inject AnalyticsTracker screenContext;
    /**
     * Package-visible so the listener classes can reach it; it is assigned in onCreate after the
     * views are bound and is null before that.
     */
    RateSessionPresenter presenter;
    @Inject RateSessionInteractor interactor;
    @Inject SessionColorResolver colorResolver;

    /**
     * Headers for the tell-us-more and rate sections, returned to the base class by
     * attachStateListener and getRateHeader.
     */
    private ActigageResourceHeaderView tellUsMoreHeader;
    private ActigageResourceHeaderView rateSessionHeader;

    /**
     * Stays null when the intent's JSON yields no session; then the header fields keep their
     * layout defaults and the presenter is given null.
     */
    private Session session;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getScreenComponent().inject(this);

        // The layout must be set before ButterKnife.bind, which looks up every required view in it
        // and fails on any missing id.
        setContentView(R.layout.activity_session_rating);
        ButterKnife.bind(this);
        ThemeManager.getInstance().applyBackgroundColor(mToolBar, ThemeColor.Primary);
        ThemeManager.getInstance().applyLogo(toolbarLogo);
        // Holds the session JSON from the "session" extra, which is parsed into a Session below.
        final String objType = getIntent().getStringExtra("session");
        final String title;
        session = GsonHelper.getInstance().fromJson(objType, Session.class);
        // The title feeds the analytics calls below; it is null when no session was parsed, and
        // both calls still run.
        if (null != session) {
            title = session.title;
            bindSession(session);
        } else {
            title = null;
        }
        Analytics.trackScreen(screenContext.getScreenTracker(), "Rating: Session", title);

        Analytics.trackEvent(screenContext.getEventTracker(), screenContext.getEventContext(), AnalyticsEventType.SCREEN_VIEW, "Rating: Session", title);

        closeBtn.setVisibility(View.VISIBLE);
        // Close taps reach presenter.onClose, the same path the back key takes in onBackPressed.
        closeBtn.setOnClickListener(new CloseClickListener(this));
        addTopNavIcon(closeBtn);

        // change submit button color
        final int primaryColor = ThemeManager.getInstance().getColor(ThemeColor.Primary);
        ((GradientDrawable) btnSubmitRatings.getBackground()).setColor(primaryColor);
        // change rating star color
        tintRatingBar(rbSession, primaryColor);

        // Built only after binding and injection, since it receives the interactor and this view;
        // setSession runs before the rating listener is attached.
        presenter = new RateSessionPresenter(interactor, this);
        presenter.setSession(session);

        // Registered after the presenter exists because the listener dereferences
        // activity.presenter on every change.
        rbSession.setOnRatingBarChangeListener(new RatingChangeListener(this));

        // Looked up directly rather than through the binder; getRateHeader and
        // attachStateListener hand these to the base class.
        tellUsMoreHeader = (ActigageResourceHeaderView) findViewById(R.id.tell_us_more_session_header_view);
        rateSessionHeader = (ActigageResourceHeaderView) findViewById(R.id.rate_this_session_header_view);
    }

    @Override
    public void onRatingComplete() {
        showDialog();
    }

    /**
     * Bound to the submit button by the view binder through SubmitClickListener; the submission
     * itself happens in the presenter.
     */
    @OnClick(R.id.btn_submit_ratings)
    public void onSubmitClicked() {
        presenter.submit();
    }

    @Override
    public void setRating(final Integer ratingresID) {
        // The Integer is unboxed and widened to a float star count, so a null argument throws
        // here.
        rbSession.setRating(ratingresID);
    }

    @Override
    public void setMaxStars(final Integer maxStars) {
        rbSession.setNumStars(maxStars);
        // A step of 1 limits the bar to whole-star ratings; the star count is set first because
        // the step is applied in terms of the current star count.
        rbSession.setStepSize(1);
    }

    private void bindSession(final Session session) {
        // Example: if the formatter returns day "Tue", start "09:00" and end "10:30", the text is
        // "Tue  •  09:00 - 10:30", with two spaces on each side of the bullet.
        tvTime.setText(String.format("%s  •  %s - %s", SessionTimeFormatter.formatDay(session), SessionTimeFormatter.formatTime(session, SessionTimeFormatter.TimeBoundary.START), SessionTimeFormatter.formatTime(session, SessionTimeFormatter.TimeBoundary.END)));

        // Built from the upper-cased title; a null title gives an empty spannable that is never
        // shown.
        final Spannable titleSpannable = new SpannableString(session.title != null ? session.title.toUpperCase() : "");

        int titleColor;
        // The colour depends on the session id and the theme's base colour, and is used either as
        // the highlight background or as the text colour below.
        titleColor = colorResolver.getSessionColor(session.id, ThemeManager.getInstance().getTheme(ActigageApplication.appContext).getBaseColour());

        // With highlighting on, the title gets a background span in the session colour and a white
        // text span, both from index 0 to the title length. Otherwise it is plain upper-case text
        // in the session colour. A null title leaves tvTitle as the layout set it.
        if (session.title != null && AppConfig.getInstance().getSettings().getSessionTitleHighlighted()) {
            titleSpannable.setSpan(new BackgroundColorSpan(titleColor), 0, session.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleSpannable.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor(ThemeColor.White)), 0, session.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(titleSpannable);
        } else if (session.title != null) {
            tvTitle.setText(session.title.toUpperCase());
            tvTitle.setTextColor(titleColor);
        }
        // A venue that is null or only whitespace hides both the text and its icon; for example "
        // " trims to empty and is hidden.
        if (session.venue != null && !session.venue.trim().isEmpty()) {
            tvLocation.setVisibility(View.VISIBLE);
            ivLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(session.venue.toUpperCase());
        } else {
            tvLocation.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);
        }

        ivLocation.setColorFilter(ThemeManager.getInstance().getColor(ThemeColor.Base));
        // Tapping anywhere in the header opens the notes screen for this session.
        root.setOnClickListener(new NotesNavigationListener(this, session));
    }

    private void tintRatingBar(final RatingBar ratingBar, final int primaryColor) {
        // Requires the progress drawable to be a layer list. Only layer 2 is tinted; in Android's
        // standard rating-bar layer list that is the filled-star layer, so empty stars keep their
        // colour.
        LayerDrawable drawable = (LayerDrawable) ratingBar.getProgressDrawable();
        drawable.getDrawable(2).setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showTellUsMoreOptions(List<String> tellUsMoreOptions, HashSet<String> tagsSelected) {
        final int primaryColor = ThemeManager.getInstance().getColor(ThemeColor.Primary);
        // The tag buttons are rebuilt from scratch on each call and coloured with the primary
        // theme colour.
        populateTellUsMore(primaryColor, tellUsMoreOptions, tagsSelected);
    }

    @Override
    public void closeScreen() {
        // overridePendingTransition must follow finish directly to replace the default exit
        // animation with the slide-down one.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void showThankYou() {
        Toast.makeText(this, R.string.thank_you_rating_session, Toast.LENGTH_SHORT).show();
    }

    private StateListDrawable createToggleBackground(final int colorResId) {
        StateListDrawable drawable = (StateListDrawable) ContextCompat.getDrawable(this, R.drawable.selector_toggle_tell_us_more);
        // Reaches the selector's per-state drawables through its constant state; child index 1
        // must be a GradientDrawable or the cast fails.
        DrawableContainer.DrawableContainerState container = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
        Drawable[] children = container.getChildren();
        GradientDrawable enabledDrawable = (GradientDrawable) children[1];

        // The argument is applied directly as a colour with SRC_ATOP, so the shape keeps its own
        // alpha but takes that colour; it is not resolved as a resource.
        enabledDrawable.setColorFilter(colorResId, PorterDuff.Mode.SRC_ATOP);
        return drawable;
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
        btnSubmitRatings.setTextColor(0xDCDCDCDC);
        // Clickable and enabled are cleared together; enableSubmit sets both back along with its
        // own text colour.
        btnSubmitRatings.setClickable(false);
        btnSubmitRatings.setEnabled(false);
    }

    @Override
    public void hideComments() {
        txtComments.setVisibility(View.GONE);
    }

    @Override
    public void showComments() {
        txtComments.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableSubmit() {
        btnSubmitRatings.setTextColor(0xFFFFFFFF);
        btnSubmitRatings.setClickable(true);
        btnSubmitRatings.setEnabled(true);
    }

    @Override
    protected View getTopNavBar() {
        return mToolBar;
    }

    @Override
    protected ImageView getNavImage() {
        return toolbarLogo;
    }

    private void populateTellUsMore(final int themeColor, final List<String> tellUsMoreOptions, final HashSet<String> tagsSelected) {
        // Clearing first lets this run repeatedly without duplicating buttons; a null or empty
        // list leaves the grid empty.
        gridTellUsMore.removeAllViews();
        if(tellUsMoreOptions != null && !tellUsMoreOptions.isEmpty()) {
            for (String tagText : tellUsMoreOptions) {

                ToggleButton tagButton = new ToggleButton(this);
                GridLayout.LayoutParams tagParams = new GridLayout.LayoutParams();
                // Width 0 combined with the column weight of 1 below lets the grid split each
                // row's width equally among its columns.
                tagParams.width = 0;
                // 42dp is converted to pixels; for example, at density 2.0 the button is 84px tall
                // and the 4dp margin below is 8px.
                tagParams.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, this.getResources().getDisplayMetrics()));

                int emPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics()));

                tagParams.setMargins(emPx, emPx, emPx, emPx);
                tagParams.setGravity(Gravity.FILL);
                tagParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);

                tagButton.setBackgroundDrawable(createToggleBackground(themeColor));
                tagButton.setTextColor(ContextCompat.getColor(this, R.color.white));

                tagButton.setText(tagText);
                // Text on and text off both equal the tag, so toggling does not change the label.
                tagButton.setTextOff(tagText);
                tagButton.setTextOn(tagText);
                tagButton.setPadding(1, 1, 1, 1);
                // tagsSelected must be non-null whenever the list has items. The checked state is
                // set before the listener is attached, so restoring selections does not call
                // addTag.
                if (tagsSelected.contains(tagText)) {
                    tagButton.setChecked(true);
                } else {
                    tagButton.setChecked(false);
                }

                tagButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                // Each button gets its own listener carrying its tag text; a tag listed twice
                // yields two buttons that add and remove the same text.
                tagButton.setOnCheckedChangeListener(new TagCheckedListener(this, tagText));

                gridTellUsMore.addView(tagButton, tagParams);
            }
        }
    }

    @Override
    protected String getResourceName() {
        return "Session";
    }

    /**
     * This screen has no drawer, menu items or chat person view, so those overrides return null.
     */
    @Override
    public View getDrawer() {
        return null;
    }

    @Override
    public void setComment(String comment) {
        txtComments.setText(comment);
    }

    @Override
    public void hideCommentHint() {
        // Hides the view returned by getCommentHint, the same hint the base class receives.
        getCommentHint().setVisibility(View.GONE);
    }

    /**
     * Back goes to presenter.onClose instead of the default finish, matching the close button.
     */
    @Override
    public void onBackPressed() {
        presenter.onClose();
    }

    @Override
    protected ActigageResourceHeaderView getRateHeader() {
        return rateSessionHeader;
    }

    @Override
    protected ActigageResourceHeaderView attachStateListener() {
        // Returns the tell-us-more header found in onCreate.
        return tellUsMoreHeader;
    }

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    /**
     * A submit from the base class only closes the screen here.
     */
    @Override
    protected void submitRating() {
        closeScreen();
    }

    @Override
    protected View getCommentHint() {
        return txtCommentHint;
    }

    @Override
    protected View refreshMenuItems() {
        return txtComments;
    }

    /**
     * The presenter also serves as the base class's rating callback.
     */
    @Override
    protected RatingCallback getRatingCallback() {
        return presenter;
    }

    @Override
    protected RateSettingsResponse detachStateListener() {
        return getRatingCallback().getRateSettings();
    }

    @Override
    protected SimplePersonInfoView getChatPersonView() {
        return null;
    }

    @Override
    protected void refreshContent() {
    }

    @Override
    protected boolean isPrivateAppEnabled() {
        return false;
    }

}
