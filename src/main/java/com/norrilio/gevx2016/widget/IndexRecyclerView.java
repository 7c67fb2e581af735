/*
 * Extends a RecyclerView with an alphabetic section index drawn down its right edge. When the
 * adapter implements SectionIndexer, setAdapter stores its section labels and watches it for
 * changes. draw paints those labels and, while a section is selected, a large centred preview of
 * that section. Touches inside the index strip are intercepted and turned into a selected section
 * plus a scroll to that section's position. onSizeChanged sizes the strip to the view, minus the
 * banner height when a BannerManager is set, and draw and touch handling both read the bounds it
 * builds.
 */
package com.norrilio.gevx2016.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import com.actigage.leads.R;
import com.norrilio.gevx2016.PersonSortUtils;
import com.norrilio.gevx2016.banner.BannerManager;
import com.norrilio.gevx2016.common.ThemeManager;

public class IndexRecyclerView extends RecyclerView {

    /**
     * -1 while no section is selected; otherwise an index into sections, set by touch handling.
     */
    private int selectedIndex = -1;
    /**
     * True from a press inside the strip until the finger lifts or the gesture is cancelled.
     */
    private boolean isDragging = false;

    private SectionIndexer sectionIndexer = null;
    private String[] sections = null;
    private final SectionDataObserver sectionDataObserver = new SectionDataObserver();
    private Adapter observedAdapter = null;

    private RectF indexBounds;

    private float indexWidth;
    private float indexPadding;
    private float cornerRadius;
    private float density;
    private float scaledDensity;
    private int viewWidth;
    private int viewHeight;
    private String textColor;

    private GestureDetector gestureDetector = null;
    private Canvas canvas;
    private BannerManager bannerManager;

    public IndexRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public IndexRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint({"HandlerLeak", "ResourceType"})
    private void init(Context context) {
        this.handler = new IndexHandler(this);

        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        // Runs the SectionIndexer check on the adapter present now; with none, sections stays null
        // and no labels are drawn.
        setAdapter(getAdapter());

        // Converts dp to pixels: at density 3 the strip is 60 px wide, with 6 px padding and a 15
        // px corner radius.
        this.indexWidth = this.density * 20;
        this.indexPadding = this.density * 2;
        this.cornerRadius = this.density * 5;

        // The label colour string is the theme's primary hex when leads sorting is on; otherwise
        // it is the alphabet_index_color resource read as a string. draw parses it with
        // Color.parseColor.
        textColor = PersonSortUtils.isLeadsSortEnabled() ?
                ThemeManager.getInstance().getColorHex(ThemeManager.ThemeColor.Primary) :
                context.getString(R.color.alphabet_index_color);
    }

    public IndexRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        this.canvas = canvas;

        Paint indexBackground = new Paint();
        indexBackground.setColor(Color.parseColor("#000000"));
        // Alpha 0 makes the strip background fully transparent.
        indexBackground.setAlpha(0);
        indexBackground.setAntiAlias(true);
        canvas.drawRoundRect(indexBounds, 5 * this.density, 5 * this.density, indexBackground);

        if (this.sections != null && this.sections.length > 0) {
            if (selectedIndex >= 0) {
                Paint previewBackground = new Paint();
                previewBackground.setColor(Color.BLACK);
                previewBackground.setAlpha(96);
                previewBackground.setAntiAlias(true);
                previewBackground.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

                Paint previewTextPaint = new Paint();
                previewTextPaint.setColor(Color.WHITE);
                previewTextPaint.setAntiAlias(true);
                previewTextPaint.setTextSize(50 * this.scaledDensity);
                previewTextPaint.setTypeface(null);

                float previewTextWidth = previewTextPaint.measureText(this.sections[selectedIndex]);
                // The preview square is the text height plus one corner radius on each side,
                // centred in the view area above the banner.
                float previewSize = 2 * this.cornerRadius + previewTextPaint.descent() - previewTextPaint.ascent();

                RectF previewRect = new RectF((this.viewWidth - previewSize) / 2,
                        (this.viewHeight - previewSize) / 2,
                        (this.viewWidth - previewSize) / 2 + previewSize,
                        (this.viewHeight - previewSize) / 2 + previewSize);

                canvas.drawRoundRect(previewRect, 5 * this.density, 5 * this.density, previewBackground);

                canvas.drawText(this.sections[selectedIndex],
                        previewRect.left + (previewSize - previewTextWidth) / 2 - 1,
                        previewRect.top + this.cornerRadius - previewTextPaint.ascent() + 1, previewTextPaint);

                // Each draw with a selection posts message 1 again for 300 ms later, replacing any
                // pending one.
                scheduleHide(300);
            }

            Paint indexPaint = new Paint();
            indexPaint.setColor(Color.parseColor(textColor));
            indexPaint.setAntiAlias(true);
            indexPaint.setTextSize(12 * this.scaledDensity);
            indexPaint.setTypeface(null);

            // The strip height minus top and bottom padding is split evenly. A 1758 px strip with
            // 6 px padding and 26 sections gives 67.15 px per label, and each label is centred in
            // its slot.
            float sectionHeight = (this.indexBounds.height() - 2 * this.indexPadding) / this.sections.length;
            float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint.ascent())) / 2;
            for (int i = 0; i < this.sections.length; i++) {
                float paddingLeft = (this.indexWidth - indexPaint.measureText(this.sections[i])) / 2;
                canvas.drawText(this.sections[i], this.indexBounds.left + paddingLeft,
                        this.indexBounds.top + this.indexPadding + i * sectionHeight + paddingTop - indexPaint.ascent(), indexPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches in the strip are taken from the children so that onTouchEvent receives them.
        if (isInIndexBounds(ev.getX(), ev.getY())) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The banner height is subtracted so the strip and preview sit above the banner. With w
        // 1080, h 1920, a 150 px banner and density 3, the bounds run from 1014 to 1074 across and
        // from 6 to 1764 down, and viewHeight is 1770.
        int add = 0;
        if(bannerManager != null) {
             add = bannerManager.getBannerHeight();
        }
        this.viewWidth = w;
        this.viewHeight = h - add;

        this.indexBounds = new RectF(w - this.indexPadding - this.indexWidth,
                this.indexPadding, w - this.indexPadding, h - this.indexPadding - add);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Index touches are consumed here and never reach the gesture detector or list scrolling.
        if (handleIndexTouch(ev))
            return true;

        if (gestureDetector == null) {
            // Created on the first touch outside the index, then reused.
            this.gestureDetector = new GestureDetector(getContext(), new IndexGestureListener(this));
        }
        this.gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter first, so it is never registered on two
        // adapters at once.
        if (this.observedAdapter != null) {
            this.observedAdapter.unregisterAdapterDataObserver(this.sectionDataObserver);
            this.observedAdapter = null;
        }
        super.setAdapter(adapter);

        if (adapter instanceof SectionIndexer) {
            adapter.registerAdapterDataObserver(this.sectionDataObserver);
            this.observedAdapter = adapter;
            this.sectionIndexer = (SectionIndexer) adapter;
            // getSections must return an actual String[], or this cast throws ClassCastException.
            this.sections = (String[]) this.sectionIndexer.getSections();
        } else {
            this.sectionIndexer = null;
            this.sections = null;
        }
    }

    public void setBannerManager(BannerManager bannerManager) {
        this.bannerManager = bannerManager;
    }

    private boolean handleIndexTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            // ACTION_DOWN: only a press inside the strip starts dragging, and it selects and
            // scrolls at once.
            case 0:
                if (isInIndexBounds(ev.getX(), ev.getY())) {
                    this.isDragging = true;
                    this.selectedIndex = sectionForY(ev.getY());
                    scrollToSection();
                    return true;
                }
                break;
            // ACTION_UP or ACTION_CANCEL ends dragging and clears the selection.
            case 1:
            case 3:
                if (this.isDragging) {
                    this.isDragging = false;
                    this.selectedIndex = -1;
                }
                break;
            // ACTION_MOVE: while dragging, every move is consumed, but the selection follows only
            // while the finger stays within the strip.
            case 2:
                if (this.isDragging) {
                    if (isInIndexBounds(ev.getX(), ev.getY())) {
                        this.selectedIndex = sectionForY(ev.getY());
                        scrollToSection();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    public boolean isInIndexBounds(float x, float y) {
        // Any x from the strip's left edge rightwards counts, as long as y lies between the
        // strip's top and bottom.
        if (x >= this.indexBounds.left && y >= this.indexBounds.top &&
                y <= this.indexBounds.top + this.indexBounds.height()) {
            return true;
        }
        return false;
    }

    private int sectionForY(float y) {
        if (this.sections == null || this.sections.length == 0) {
            return 0;
        }

        // Uses a fixed 2 px margin rather than indexPadding. With top 6, height 1758 and 26
        // sections, each slot is (1758-4)/26 = 67.46, so y 150 gives (150-6-2)/67.46 = 2.1, which
        // is section 2, and y near the bottom clamps to 25.
        if (y < this.indexBounds.top + 2) {
            return 0;
        } else if (y >= this.indexBounds.top + this.indexBounds.height() - 2) {
            return this.sections.length - 1;
        } else {
            return (int) ((y - this.indexBounds.top - 2) / ((this.indexBounds.height() - 4) / this.sections.length));
        }
    }

    private void scrollToSection() {
        if (this.sectionIndexer == null) {
            return;
        }
        // The SectionIndexer turns the section index into an adapter position.
        int location = this.sectionIndexer.getPositionForSection(selectedIndex);
        LayoutManager layoutManager = getLayoutManager();
        // LinearLayoutManager puts the section's first item at the very top; other managers only
        // scroll it into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(location, 0);
        } else {
            layoutManager.scrollToPosition(location);
        }
    }

    private Handler handler;

    private void scheduleHide(long delayMillis) {
        // removeMessages keeps at most one message 1 pending.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageAtTime(1, SystemClock.uptimeMillis() + delayMillis);
    }

    private class SectionDataObserver extends AdapterDataObserver {
        private SectionDataObserver() {
            super();
        }

        @Override
        public void onChanged() {
            super.onChanged();
            // Only onChanged is overridden, so item-range notifications don't refresh the labels;
            // this cast also needs a real String[].
            sections = (String[]) sectionIndexer.getSections();
        }
    }
}
