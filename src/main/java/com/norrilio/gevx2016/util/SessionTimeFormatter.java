package com.norrilio.gevx2016.util;

import com.norrilio.gevx2016.model.Session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A session's day and clock times in the device's time zone; "" where a time is missing. */
public class SessionTimeFormatter {

    public enum TimeBoundary {
        START,
        END
    }

    /** e.g. "Wed, 1 Mar", from the start time. */
    public static String formatDay(Session session) {
        Date start = DateParser.parse(session.startTime);
        return start == null ? "" : new SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(start);
    }

    public static String formatDate(Session session) {
        return formatDay(session);
    }

    /** e.g. "9:00 AM". */
    public static String formatTime(Session session, TimeBoundary boundary) {
        return DateParser.formatTime(boundary == TimeBoundary.START ? session.startTime : session.endTime);
    }
}
