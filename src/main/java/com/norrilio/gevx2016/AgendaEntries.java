/*
 * Holds a fixed table of per-event agenda display settings, built once when the class loads, and
 * looks entries up by event name ignoring case. findItem first checks the last item it matched,
 * then scans the list in insertion order and returns the first match, remembering it. Names not in
 * the table get a fresh default item that is never cached, so each such lookup rescans the whole
 * list. Callers receive the shared list entries themselves, so changing a returned item's fields
 * changes it for every later caller.
 */
package com.norrilio.gevx2016;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class AgendaEntries {
    static List<AgendaItem> items = new ArrayList<AgendaItem>();
    /**
     * Pattern strings copied into each item's dateFormat; one puts the month name first, the other
     * the day first, and each entry below picks one.
     */
    public static String fullDateFormat = "LLLL d";
    public static String shortDateFormat = "d LLLL";

    static {
        // Arguments follow the constructor's order: name, title, icon resource (-1 where none is
        // set), featured, visible, date format, showDate, showLocation; featured comes before
        // visible, unlike the field order.
        items.add(new AgendaItem("sgfintechfest", "Full Agenda", R.drawable.ic_session_set_full, true, false, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("iotasia", "Full Agenda", -1, true, false, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("iot_asia_2018", "Full Agenda", -1, false, false, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("aseanstom", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("gic", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("gic_insights", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("iesingapore", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("sfmse", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("iadvisory", null, -1, false, false, AgendaEntries.shortDateFormat, false, false));
        items.add(new AgendaItem("ffc", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("wief", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        items.add(new AgendaItem("aseanstom", null, -1, false, true, AgendaEntries.fullDateFormat, false, false));
        //dev event agenda
        items.add(new AgendaItem("actigage_events_dev", "Full Programme", -1, false, false, AgendaEntries.fullDateFormat, true, true));
        items.add(new AgendaItem(AppConstants.PROGRAMME_EVENT, "Full Programme", -1, false, false, AgendaEntries.fullDateFormat, true, true));
        items.add(new AgendaItem("market_asia_pacific", "Full Programme", -1, false, false, AgendaEntries.fullDateFormat, true, true));
        items.add(new AgendaItem(AppConstants.WEB_IMAGE_EVENT, "Full Programme", -1, false, false, AgendaEntries.shortDateFormat, true, false));

    }

    public static class AgendaItem {
        public String name;
        public String title;
        public int iconResId;
        /**
         * Starts true, but every constructor call overwrites it.
         */
        public boolean visible = true ;
        public boolean featured;
        public List<Object> extras = new ArrayList<Object>();
        public String dateFormat;
        public boolean showDate;
        public boolean showLocation;

        public AgendaItem(String name, String title, int iconResId, boolean featured, boolean visible, String dateFormat, boolean showDate, boolean showLocation) {
            this.name = name;
            this.title = title;
            this.iconResId = iconResId;
            this.featured = featured;
            this.visible = visible;
            this.dateFormat = dateFormat;
            this.showDate = showDate;
            this.showLocation = showLocation;
        }
    }

    /**
     * Most recent successful match from findItem; a repeat lookup of the same name, in any letter
     * case, skips the scan.
     */
    static AgendaItem cachedItem = null;

    public static AgendaItem findItem(String name) {
        if (cachedItem != null && cachedItem.name.equalsIgnoreCase(name)) {
            return cachedItem;
        }
        for (AgendaItem item : items) {
            if (item.name.equalsIgnoreCase(name)) {
                cachedItem = item;
                return item;
            }
        }
        // Unknown and null names both end here, since equalsIgnoreCase(null) is false: not
        // featured, hidden, no date or location, full date format.
        return new AgendaItem("actigage_leads", "Full Programme", -1, false, false, AgendaEntries.fullDateFormat, false, false);
    }
}
