/*
 * Mutable lead record with attendee details, company and event ids, notes, rating, creation date,
 * sync status and three deletion and creation flags, exposed through plain getters and setters.
 * toString serializes the whole object to JSON with the shared Gson instance, and compareTo orders
 * leads by creation date with the newest first. Most fields start null, and the three boolean
 * flags start false.
 */
package com.norrilio.gevx2016.leads.model;

import com.norrilio.gevx2016.model.interfaces.BaseModel;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.Date;

public class Leads implements BaseModel, Comparable<Leads> {
    private String id;
    /**
     * Starts as an empty string rather than null, so getAttendeeId on a fresh lead returns a
     * non-null value.
     */
    private String attendeeId = "";
    private String attendeeName;
    private String companyId;
    private String attendeeCompany;
    private String representativeId;
    private String attendeeJobTitle;
    private String attendeeAvatar;
    private String eventId;
    private String notes;
    private Integer rating;
    private Date createdAt;

    /**
     * Public, so it can be set directly as well as through setSyncStatus, and it is null until
     * assigned; LeadSyncStatusConverter.toInteger turns null into the NOT_SYNCED code.
     */
    public LeadSyncStatus syncStatus;
    /**
     * Each boolean flag defaults to false, so a new lead counts as neither created nor deleted at
     * the back end and not deleted locally.
     */
    private boolean isLeadCreatedAtBackEnd;
    private boolean isLeadDeleted;
    private boolean isLeadDeletedAtBackEnd;

    public String getAttendeeAvatar() {
        return attendeeAvatar;
    }

    public String getAttendeeCompany() {
        return attendeeCompany;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public String getAttendeeJobTitle() {
        return attendeeJobTitle;
    }

    public String getAttendeeName() {
        return attendeeName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    /**
     * Boolean getters use a get prefix here and for the back-end deleted flag, but isLeadDeleted
     * for the local flag.
     */
    public boolean getLeadCreatedAtBackEnd() {
        return isLeadCreatedAtBackEnd;
    }

    public boolean getLeadDeletedAtBackEnd() {
        return isLeadDeletedAtBackEnd;
    }

    public String getNotes() {
        return notes;
    }

    public Integer getRating() {
        return rating;
    }

    public String getRepresentativeId() {
        return representativeId;
    }

    public LeadSyncStatus getSyncStatus() {
        return syncStatus;
    }

    public boolean isLeadDeleted() {
        return isLeadDeleted;
    }

    public void setAttendeeAvatar(String attendeeAvatar) {
        this.attendeeAvatar = attendeeAvatar;
    }

    public void setAttendeeCompany(String attendeeCompany) {
        this.attendeeCompany = attendeeCompany;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setAttendeeJobTitle(String attendeeJobTitle) {
        this.attendeeJobTitle = attendeeJobTitle;
    }

    public void setAttendeeName(String attendeeName) {
        this.attendeeName = attendeeName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeadCreatedAtBackEnd(boolean leadCreatedAtBackEnd) {
        isLeadCreatedAtBackEnd = leadCreatedAtBackEnd;
    }

    public void setLeadDeleted(boolean leadDeleted) {
        isLeadDeleted = leadDeleted;
    }

    public void setLeadDeletedAtBackEnd(boolean leadDeletedAtBackEnd) {
        this.isLeadDeletedAtBackEnd = leadDeletedAtBackEnd;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRepresentativeId(String representativeId) {
        this.representativeId = representativeId;
    }

    public void setSyncStatus(LeadSyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public String toString() {
        // Builds a new JSON string from all serialized fields on every call, so logging a lead
        // costs a full serialization.
        return GsonHelper.getGson().toJson(this);
    }

    // newest first; leads without a creation date compare as equal
    @Override
    public int compareTo(Leads another) {
        if (getCreatedAt() == null || another.getCreatedAt() == null) return 0;
        // Comparing the other lead's date to this one reverses the natural order: if this lead was
        // created later, the other's date is earlier, the result is negative, and this lead sorts
        // first.
        return another.getCreatedAt().compareTo(getCreatedAt());
    }
}
