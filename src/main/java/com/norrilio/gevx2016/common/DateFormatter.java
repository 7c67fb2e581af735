package com.norrilio.gevx2016.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Day title such as "Monday, 12 March". A positive nameLength (3) shortens the day and month
     * names ("Mon, 12 Mar"); monthFirst puts the month before the day of month.
     */
    public static String formatDate(Date date, int nameLength, boolean monthFirst) {
        String day = nameLength > 0 ? "EEE" : "EEEE";
        String month = nameLength > 0 ? "MMM" : "MMMM";
        String pattern = monthFirst ? day + ", " + month + " d" : day + ", d " + month;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
