package com.norrilio.gevx2016.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Redraws the index strip after a fling so it follows the list.
 */
class IndexGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final IndexRecyclerView view;

    IndexGestureListener(IndexRecyclerView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        view.invalidate();
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
