/*
 * Displays an image scaled to fit and centred, and lets the user pinch-zoom between 1x and 4x and
 * drag while zoomed. applyMatrix rebuilds the image matrix as a fresh fit-to-view matrix followed
 * by zoomMatrix, which accumulates zoom and pan in view coordinates, so size or drawable changes
 * refit the image while keeping the zoom. onTouchEvent feeds both gesture detectors, pans from the
 * tracked last pointer position, and stops the parent intercepting drags while zoomed.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView fitted to its bounds that zooms by pinching (1x to 4x) and pans while zoomed. Taps go
 * to the double-tap listener; zoom changes to the zoom listener.
 */
public class TouchImageView extends ImageView {

    public interface OnZoomChangeListener {
        void onZoomChanged(float scale);
    }

    private static final float MAX_SCALE = 4f;

    private Matrix zoomMatrix;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnZoomChangeListener zoomListener;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        zoomMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps, then derives the step factor so the matrix reaches exactly the clamped
                // scale: at scale 3.5 with a gesture factor of 1.5, newScale is 4 and factor 4 /
                // 3.5 ≈ 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                // Back at 1x the matrix is reset, dropping any pan so the image returns to its
                // centred fit.
                if (scale == 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                }
                applyMatrix();
                if (zoomListener != null) {
                    zoomListener.onZoomChanged(scale);
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    public void setOnZoomChangeListener(OnZoomChangeListener listener) {
        zoomListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Pans only with one pointer and no pinch running; lastX and lastY refresh on every such
        // event, including the down, so the first move is measured from the touch point.
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f) {
                zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                applyMatrix();
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // When one of two fingers lifts, tracking continues from the one that stays, index 1
            // if pointer 0 lifted, else index 0, so the next move does not jump.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
        }
        // While zoomed the pager must not take the drag as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    /** Fits the image centred in the view, then applies the zoom and pan. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // zoomMatrix is still null if the ImageView constructor sets a drawable before init runs;
        // zero width means not yet laid out.
        if (zoomMatrix == null || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // postConcat applies the zoom after the fit, so focus points and translations are in view
        // pixels.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
