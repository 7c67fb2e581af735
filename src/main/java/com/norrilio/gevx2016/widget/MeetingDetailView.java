/*
 * Compound view inflated from view_meeting_detail that shows a slot's day and its "start - end"
 * times. setMeetingSlot formats both through DateParser and DateFormatter. A highlighted slot gets
 * the theme's Primary colour on its time; otherwise the time goes back to the colours the layout
 * gave it.
 */
package com.norrilio.gevx2016.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.DateFormatter;
import com.norrilio.gevx2016.common.ThemeManager;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.util.DateParser;

/**
 * Day and time range of a meeting slot; a highlighted slot shows its time in the theme colour.
 */
public class MeetingDetailView extends LinearLayout {
    private final TextView dateView;
    private final TextView timeView;
    private final ColorStateList defaultTimeColors;

    public MeetingDetailView(Context context) {
        this(context, null);
    }

    public MeetingDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_meeting_detail, this);
        dateView = (TextView) findViewById(R.id.meeting_detail_date);
        timeView = (TextView) findViewById(R.id.meeting_detail_time);
        // Saved once after inflation so that an unhighlighted bind can undo an earlier highlight;
        // without it a reused view would keep the Primary colour.
        defaultTimeColors = timeView.getTextColors();
    }

    public void setMeetingSlot(MeetingSlot slot, boolean highlighted) {
        dateView.setText(DateFormatter.formatDate(DateParser.parseDate(slot.getStartTime()), -1, false));
        // Start and end are formatted separately and joined with " - ", giving text such as "9:00
        // AM - 9:30 AM".
        timeView.setText(DateParser.formatTime(slot.getStartTime()) + " - " + DateParser.formatTime(slot.getEndTime()));
        if (highlighted) {
            timeView.setTextColor(ThemeManager.getInstance().getColor(ThemeManager.ThemeColor.Primary));
        } else {
            timeView.setTextColor(defaultTimeColors);
        }
    }
}
