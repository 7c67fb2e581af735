package com.norrilio.gevx2016.util;

import android.content.Context;

/**
 * Hands string resources to presenters and screens that should not hold a Context themselves.
 */
public class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
