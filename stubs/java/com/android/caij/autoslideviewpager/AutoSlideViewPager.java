// Stand-in for com.android.caij.autoslideviewpager.AutoSlideViewPager (no published artifact).
// Only what the app uses: a ViewPager that moves to the next page every interval, optional page
// points, scroll durations stretched by a factor, and a switch for swiping.
package com.android.caij.autoslideviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Replaces ViewPager's private mScroller by reflection with FactorScroller, which stretches each
 * page scroll by the auto or swipe factor, picked through the autoScrolling flag that slide sets
 * around its setCurrentItem. slide reposts itself every intervalTime while startSlide has armed
 * it, and a touch pauses and restarts it.
 */
public class AutoSlideViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {}

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showPoint = true, swipeable = true, sliding, autoScrolling;
    private int selectedColor = Color.WHITE, unselectedColor = Color.GRAY, intervalTime;
    private double autoScrollFactor = 1, swipeScrollFactor = 1;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                autoScrolling = true;
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
                autoScrolling = false;
            }
            handler.postDelayed(this, intervalTime);
        }
    };

    public AutoSlideViewPager(Context context) {
        this(context, null);
    }

    public AutoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FactorScroller(context));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        invalidate();
    }

    public void setSelectedColor(String color) {
        selectedColor = Color.parseColor(color);
    }

    public void setUnselectedColor(String color) {
        unselectedColor = Color.parseColor(color);
    }

    public void setAutoScrollDurationFactor(double factor) {
        autoScrollFactor = factor;
    }

    public void setSwipeScrollDurationFactor(double factor) {
        swipeScrollFactor = factor;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    /** Milliseconds between two automatic page changes; 0 or less stops the sliding. */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
        if (sliding) startSlide();
    }

    public void startSlide() {
        sliding = true;
        handler.removeCallbacks(slide);
        if (intervalTime > 0) handler.postDelayed(slide, intervalTime);
    }

    public void stopSlide() {
        sliding = false;
        handler.removeCallbacks(slide);
    }

    /** A finger on the pager holds the sliding; the interval starts again when it lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (sliding && action == MotionEvent.ACTION_DOWN) handler.removeCallbacks(slide);
        if (sliding && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) startSlide();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PagerAdapter adapter = getAdapter();
        if (!showPoint || adapter == null || adapter.getCount() < 2) return;
        float radius = 3 * getResources().getDisplayMetrics().density, gap = 4 * radius;
        float x = getScrollX() + (getWidth() - gap * (adapter.getCount() - 1)) / 2f, y = getHeight() - 3 * radius;
        for (int i = 0; i < adapter.getCount(); i++) {
            pointPaint.setColor(i == getCurrentItem() ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * gap, y, radius, pointPaint);
        }
    }

    private class FactorScroller extends Scroller {
        FactorScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            double factor = autoScrolling ? autoScrollFactor : swipeScrollFactor;
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
