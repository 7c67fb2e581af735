package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.util.GsonHelper;

import java.util.List;

/**
 * An agenda session. startTime is the server's date-time text (ISO 8601, so text order is time
 * order); sessions sort by it, those without one last. speakers come ordered by group.
 */
public class Session implements Comparable<Session> {
    public String id;
    public String title;
    public String venue;
    public String description;
    public String banner;
    public String startTime;
    public String endTime;
    public boolean bookmarked;
    public List<SpeakerWithGroup> speakers;

    public String serializedJson() {
        return GsonHelper.getInstance().toJson(this, Session.class);
    }

    @Override
    public int compareTo(Session other) {
        if (startTime == null || other.startTime == null) {
            return startTime == null ? (other.startTime == null ? 0 : 1) : -1;
        }
        return startTime.compareTo(other.startTime);
    }
}
