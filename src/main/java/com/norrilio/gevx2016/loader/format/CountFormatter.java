package com.norrilio.gevx2016.loader.format;

/**
 * Badge text for counts: style 2 is the overflow badge "99+", any other style shows the count.
 */
public final class CountFormatter {

    private CountFormatter() {}

    public static String format(int style, int count) {
        return style == 2 ? "99+" : String.valueOf(count);
    }
}
