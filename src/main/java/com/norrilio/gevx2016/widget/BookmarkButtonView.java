/*
 * Provides a bookmark toggle for a Session. Each constructor inflates layout_bookmark_button into
 * this LinearLayout, and ButterKnife binds btnBookmark in onFinishInflate. setBookMarkView shows a
 * check or plus calendar icon depending on session.bookmarked, tints it, and attaches a click
 * listener built from this view and the session. setBookmarkSelectedListener stores its callback
 * in a package-visible field.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.actigage.leads.R;
import com.norrilio.gevx2016.agenda.adapter.BookmarkListener;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.model.Session;

public class BookmarkButtonView extends LinearLayout {

    Context context;
    @Bind(R.id.btn_bookmark)
    ImageView btnBookmark;
    BookmarkListener bookmarkListener;

    public BookmarkButtonView(Context context) {
        super(context);
        inflateLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setBookMarkView(final Session session) {

        updateBookmarkIcon(session);

        // Each call replaces the previous click listener, so clicks act on the latest session
        // passed in.
        btnBookmark.setOnClickListener(new BookmarkClickListener(this, session));
    }

    public void setBookmarkSelectedListener(BookmarkListener callback) {
        bookmarkListener = callback;
    }

    public BookmarkButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Kept for the AppCompat drawable lookups in updateBookmarkIcon.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_bookmark_button, this);
    }

    public BookmarkButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void updateBookmarkIcon(final Session session) {

        Drawable bookmarkIcon;

        if (session.bookmarked) {
            bookmarkIcon = android.support.v7.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_calendar_check);
        } else {
            bookmarkIcon = android.support.v7.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_calendar_plus);
        }

        // mutate gives this view its own drawable state, so the colour filter doesn't tint other
        // users of the same icon.
        bookmarkIcon = bookmarkIcon.mutate();
        bookmarkIcon.setColorFilter(getBookmarkTint(getContext(), session), PorterDuff.Mode.SRC_IN);
        btnBookmark.setBackgroundDrawable(bookmarkIcon);
    }

    private int getBookmarkTint(Context context, Session session) {
        // A session with a banner always gets a white icon. Otherwise a bookmarked session uses
        // the theme primary colour and an unbookmarked one uses the detail tint colour.
        if (ValidationUtils.isNull(session.banner)) {
            return session.bookmarked ? ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary)
                    : ContextCompat.getColor(context, R.color.detail_action_color_tint);
        } else {
            return Color.WHITE;
        }
    }
}
