package com.norrilio.gevx2016.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

public class BitmapTinter {

    /**
     * Paints the colour onto a copy of the bitmap with the given mode; DST_OVER fills the
     * transparent background behind the picture.
     */
    public static Bitmap tint(Bitmap source, String color, PorterDuff.Mode mode) {
        Bitmap tinted = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(tinted).drawColor(Color.parseColor(color), mode);
        return tinted;
    }
}
