package com.norrilio.gevx2016.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates travel as UTC ISO-8601 text such as "2017-03-01T09:00:00.000Z". A new formatter is made
 * per call because SimpleDateFormat is not thread-safe.
 */
public class DateParser {

    private static SimpleDateFormat iso() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static Date now() {
        return new Date();
    }

    /** Null for null or unparseable text. */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return iso().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parse(text);
    }

    public static String format(Date date) {
        return iso().format(date);
    }

    /** Local clock time such as "9:00 AM"; "" when the text does not parse. */
    public static String formatTime(String text) {
        Date date = parse(text);
        return date == null ? "" : new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
    }
}
