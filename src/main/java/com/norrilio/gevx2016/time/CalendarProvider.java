/*
 * Hands out a new Calendar for the default time zone and locale.
 */
package com.norrilio.gevx2016.time;

import java.util.Calendar;

public class CalendarProvider {

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
