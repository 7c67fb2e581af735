/*
 * Draws a divider line over the RecyclerView after its children, in the leads_divider colour.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.actigage.leads.R;

/**
 * A 1 dp divider under every lead row except the last.
 */
public class LeadsItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final float height;

    public LeadsItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.leads_divider));
        // Density is pixels per dp, so the line is 1 dp tall: 3 px on a density-3 screen.
        height = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stops one short of the child count so the last attached child gets no line; each line
        // spans the width inside the parent's horizontal padding.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
