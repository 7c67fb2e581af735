/*
 * ImageView whose onDraw clips the canvas to a circle before the image is drawn.
 * setEnableCircleCrop switches the clip on or off and forces a redraw.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle; with the crop turned off it draws the plain rectangle.
 */
public class CircleImageView extends ImageView {
    /**
     * Reused and reset on every draw, so onDraw allocates no new Path.
     */
    private final Path clipPath = new Path();
    private boolean circleCrop = true;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableCircleCrop(boolean enable) {
        circleCrop = enable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCrop) {
            clipPath.reset();
            // The circle is centred in the view with a radius of half the shorter side, so a
            // 200×100 view clips to a circle of radius 50 centred at (100, 50).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
