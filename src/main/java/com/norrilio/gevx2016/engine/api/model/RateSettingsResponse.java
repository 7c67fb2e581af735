/*
 * Holds an event's rating settings as delivered by the API, including star count, comment and
 * "tell us more" switches and their option lists. The boxed Boolean and Integer fields stay null
 * when the response omits them, which lets callers tell "not sent" apart from false or 0. toString
 * writes the object out as JSON through the shared GsonHelper instance, and validate requires an
 * id.
 */
package com.norrilio.gevx2016.engine.api.model;

import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.util.GsonHelper;

import java.util.Collections;
import java.util.List;

public class RateSettingsResponse {

    /**
     * Callers must null-check this before unboxing, or an absent value throws a
     * NullPointerException.
     */
    private Boolean commentsEnabled;
    private String createdAt;
    private String eventId;
    private String id;
    private Integer maxStars;
    private String objectType;
    private JobStatus responseStatus;
    private Boolean tellUsMoreEnabled;
    private List<List<String>> tellUsMoreOptions;
    private String updatedAt;

    public Boolean getCommentsEnabled() {
        return commentsEnabled;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public Integer getMaxStars() {
        return maxStars;
    }

    public String getObjectType() {
        return objectType;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public Boolean getTellUsMoreEnabled() {
        return tellUsMoreEnabled;
    }

    /**
     * A missing list comes back as Collections.emptyList(), so callers can iterate without a null
     * check. That replacement list is immutable, and adding to it throws.
     */
    public List<List<String>> getTellUsMoreOptions() {
        if (tellUsMoreOptions == null) {
            return Collections.emptyList();
        }
        return tellUsMoreOptions;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCommentsEnabled(Boolean commentsEnabled) {
        this.commentsEnabled = commentsEnabled;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxStars(Integer maxStars) {
        this.maxStars = maxStars;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setResponseStatus(JobStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setTellUsMoreEnabled(Boolean tellUsMoreEnabled) {
        this.tellUsMoreEnabled = tellUsMoreEnabled;
    }

    public void setTellUsMoreOptions(List<List<String>> tellUsMoreOptions) {
        this.tellUsMoreOptions = tellUsMoreOptions;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return GsonHelper.getInstance().toJson(this, RateSettingsResponse.class);
    }

    /**
     * This returns true or throws, and never returns false.
     */
    public boolean validate() throws InvalidFieldsException {
        if (id == null) {
            throw new InvalidFieldsException("Object IDs must have values");
        }
        return true;
    }
}
