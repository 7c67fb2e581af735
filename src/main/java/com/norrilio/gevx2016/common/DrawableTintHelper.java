package com.norrilio.gevx2016.common;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class DrawableTintHelper {

    /**
     * Tints the drawable in place; it is mutated first so other users of the same resource keep
     * their colour.
     */
    public static void tint(int color, Drawable drawable) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
