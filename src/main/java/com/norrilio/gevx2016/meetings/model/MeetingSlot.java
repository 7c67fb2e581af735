/*
 * A slot as the server sends it, plus a local selected flag that the time grid paints; toJson
 * writes it with the shared Gson instance.
 */
package com.norrilio.gevx2016.meetings.model;

import com.norrilio.gevx2016.util.GsonHelper;

/**
 * A bookable time slot; times are server date-time strings.
 */
public class MeetingSlot {
    private String id;
    private String startTime;
    private String endTime;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The output includes selected, since Gson writes every non-transient field.
     */
    public String toJson() {
        return GsonHelper.getInstance().toJson(this);
    }
}
