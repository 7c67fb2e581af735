/*
 * Checks WRITE_CALENDAR and, when it is missing, shows a dialog whose Settings and Cancel buttons
 * hand off to a PermissionDeniedCallback, then stops without requesting the permission. With
 * access granted, it takes the first calendar the provider lists and parses the session's start
 * and end. It then inserts one event with the title, venue and times. Each outcome is reported in
 * a Toast.
 */
package com.norrilio.gevx2016.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.util.DateParser;

import java.util.Date;
import java.util.TimeZone;

/**
 * Adds a session to the device calendar once calendar access is granted; without it, offers the
 * way to the app's settings.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onAccepted();

        void onDenied();
    }

    public interface PermissionDeniedCallback {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * The permission check comes first, and its early return means no calendar query runs without
     * access; what either dialog button leads to is left entirely to the callback.
     */
    public void askSessionWritePermission(Context context, Session session, final PermissionDeniedCallback callback) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(context)
                    .setTitle("Permission denied")
                    .setMessage("Calendar access is needed to add this session. You can allow it in the app settings.")
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onPositiveClick();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onNegativeClick();
                        }
                    })
                    .show();
            return;
        }
        // Boxed so that null can mean no calendar was found; the query asks only for the _ID
        // column, and when several calendars exist the first row wins.
        Long calendarId = null;
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
            // Closed only when the query returned a cursor; a null cursor leaves calendarId null,
            // so the no-calendar Toast below fires.
            cursor.close();
        }
        if (calendarId == null) {
            Toast.makeText(context, "No calendar found on this device.", Toast.LENGTH_SHORT).show();
            return;
        }
        // When DateParser yields no start date the insert is abandoned, since the event needs a
        // start time.
        Date start = DateParser.parse(session.startTime);
        if (start == null) {
            Toast.makeText(context, "Session start time is not available.", Toast.LENGTH_SHORT).show();
            return;
        }
        Date end = DateParser.parse(session.endTime);
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, session.title);
        values.put(CalendarContract.Events.EVENT_LOCATION, session.venue);
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        // Without an end time the event ends at its start, so a session starting at 9:00 with no
        // end becomes a zero-length event at 9:00.
        values.put(CalendarContract.Events.DTEND, (end == null ? start : end).getTime());
        // DTSTART and DTEND are epoch milliseconds; the zone recorded alongside them is the
        // device's default zone ID.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        Toast.makeText(context, "Session added to your calendar.", Toast.LENGTH_SHORT).show();
    }
}
