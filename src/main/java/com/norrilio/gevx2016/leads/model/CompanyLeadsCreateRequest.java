/*
 * Serializable request body for creating a company lead, carrying an attendee id, a rating and
 * notes; fields are set once by a constructor and only read afterwards.
 */
package com.norrilio.gevx2016.leads.model;

import java.io.Serializable;

public class CompanyLeadsCreateRequest implements Serializable {
    private String attendeeId;
    private Integer rating;
    private String notes;

    public CompanyLeadsCreateRequest(String attendeeId, Integer rating, String notes) {
        this.attendeeId = attendeeId;
        this.rating = rating;
        this.notes = notes;
    }

    /**
     * This constructor leaves attendeeId null, so getAttendeeId returns null for requests built
     * with only rating and notes.
     */
    public CompanyLeadsCreateRequest(Integer rating, String notes) {
        this.rating = rating;
        this.notes = notes;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getNotes() {
        return notes;
    }

    public Integer getRating() {
        return rating;
    }
}
