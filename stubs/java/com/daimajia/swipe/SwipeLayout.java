// Stand-in for com.daimajia.swipe.SwipeLayout (the swipe library is not served here). Only what
// the app uses: the last child is the surface, the view given to addDrag sits behind it at the
// right edge and is pulled out as the surface is dragged to the left.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * distance, clamped from 0 to the bottom view's width, shifts the last child left by that much and
 * pulls the view given to addDrag in from the right edge. Listener calls fire as distance leaves
 * or reaches 0 or that width, and a release or close animates distance to one end over 200 ms.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Right }

    public enum ShowMode { PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);
        void onOpen(SwipeLayout layout);
        void onStartClose(SwipeLayout layout);
        void onClose(SwipeLayout layout);
        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private View bottomView;
    private VelocityTracker velocity;
    private ValueAnimator animator;
    private float downX, downY;
    private int startDistance, distance;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge edge, View child) {
        bottomView = child;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** PullOut is the only mode: the bottom view moves in with the surface. */
    public void setShowMode(ShowMode mode) {}

    public View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public void close() {
        settle(0);
    }

    private int openDistance() {
        return bottomView == null ? 0 : bottomView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bottomView != null) {
            int w = bottomView.getMeasuredWidth();
            bottomView.layout(getWidth() - w, bottomView.getTop(), getWidth(), bottomView.getBottom());
        }
        applyOffsets();
    }

    private void applyOffsets() {
        getSurfaceView().setTranslationX(-distance);
        if (bottomView != null) bottomView.setTranslationX(openDistance() - distance);
    }

    private void setDistance(int d) {
        int old = distance, open = openDistance();
        distance = d;
        if (old == 0 && d > 0) for (SwipeListener l : listeners) l.onStartOpen(this);
        if (old == open && d < open) for (SwipeListener l : listeners) l.onStartClose(this);
        applyOffsets();
        for (SwipeListener l : listeners) l.onUpdate(this, -d, 0);
        if (d == open && old != open) for (SwipeListener l : listeners) l.onOpen(this);
        if (d == 0 && old != 0) for (SwipeListener l : listeners) l.onClose(this);
    }

    private void settle(int target) {
        if (animator != null) animator.cancel();
        if (distance == target) return;
        animator = ValueAnimator.ofInt(distance, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setDistance((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Takes over the gesture once it moves further sideways than up or down. */
    private void checkDragStart(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        if (!dragging && bottomView != null && dx > touchSlop && dx > dy) {
            dragging = true;
            if (animator != null) animator.cancel();
            startDistance = distance;
            downX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            if (velocity != null) velocity.recycle();
            velocity = VelocityTracker.obtain();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev);
        }
        if (velocity != null) velocity.addMovement(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocity != null && ev.getActionMasked() != MotionEvent.ACTION_DOWN) velocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    int d = startDistance + (int) (downX - ev.getX());
                    setDistance(Math.max(0, Math.min(openDistance(), d)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float xvel = 0, yvel = 0;
                    if (velocity != null) {
                        velocity.computeCurrentVelocity(1000);
                        xvel = velocity.getXVelocity();
                        yvel = velocity.getYVelocity();
                    }
                    for (SwipeListener l : listeners) l.onHandRelease(this, xvel, yvel);
                    // Here only the distance decides, and past half the bottom view's width opens;
                    // the library also uses the release velocity, so a fast fling opens or closes
                    // whatever the distance.
                    settle(distance > openDistance() / 2 ? openDistance() : 0);
                }
                return true;
            default:
                return true;
        }
    }
}
