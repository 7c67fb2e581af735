package com.norrilio.gevx2016.model.config.people;

import com.google.gson.annotations.SerializedName;

/**
 * People listing settings, cached in prefs "people-config". Absent values stay null.
 */
public class PeopleConfig {

    /**
     * ENABLE sorts by name only, AUTO does so above 50 people; null keeps the explicit order first.
     */
    public enum IndexingEnabled {
        @SerializedName("enable")
        ENABLE,
        @SerializedName("auto")
        AUTO
    }

    private Boolean sortByLastNameFirst;
    private Boolean sortByLastNameFirstAttendees;
    private IndexingEnabled indexingEnabledSpeakers;
    private IndexingEnabled indexingEnabledAttendees;

    public Boolean isSortByLastNameFirst() {
        return sortByLastNameFirst;
    }

    public Boolean isSortByLastNameFirstAttendees() {
        return sortByLastNameFirstAttendees;
    }

    public IndexingEnabled getIndexingEnabledSpeakers() {
        return indexingEnabledSpeakers;
    }

    public IndexingEnabled getIndexingEnabledAttendees() {
        return indexingEnabledAttendees;
    }
}
