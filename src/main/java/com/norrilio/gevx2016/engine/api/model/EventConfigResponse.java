/*
 * Holds an event's configuration as the API delivers it: branding colours and images, dates,
 * module on/off flags, ticket code type and standard pages. The SerializedName annotations let
 * Gson map JSON into it through the no-argument constructor, and toString turns it back into JSON
 * with the shared GsonHelper instance. A caller with a Context can run applyDefaultOnNull to fill
 * missing colours from app resources, and validate to require an id. The base and secondary colour
 * getters trim their stored value in place, so reading them changes the object.
 */
package com.norrilio.gevx2016.engine.api.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.actigage.leads.R;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.util.GsonHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventConfigResponse {

    /**
     * Each SerializedName value is the JSON string Gson reads and writes for that constant, so
     * "qr" in a response becomes QR; renaming a Java constant leaves the wire value unchanged.
     */
    public enum ETicketType {
        @SerializedName("qr")
        QR,
        @SerializedName("bar")
        BAR,
    }

    private String appIcon;
    private String createdAt;
    private String endDate;
    private String googleAnalyticsCode;
    /**
     * Gson leaves this null when the JSON value matches neither "qr" nor "bar", so callers must
     * handle a null ticket type.
     */
    private ETicketType eTicketType;
    private String id;
    private String image;
    private String logo;
    private String name;
    private String primaryColour;
    /**
     * This is a job outcome set through setResponseStatus and is separate from the status string
     * field below.
     */
    private JobStatus responseStatus;
    private String secondaryColour;
    private String baseColour;
    private List<String> socialLogins;
    private String splashImage;
    private List<StandardPage> standardPages;
    private String startDate;
    private String status;
    /**
     * Because this is a primitive, an absent JSON value reads as 0, which cannot be told apart
     * from an explicit zero offset.
     */
    private int timeOffset;
    private String topNavBarColour;
    private String topNavTintColour;
    private String updatedAt;
    private String value;
    /**
     * These module flags are primitives, so each one defaults to false when the response omits it,
     * and that module stays off.
     */
    private boolean searchModule;
    private boolean notesModule;
    private boolean justifyTexts;
    private boolean notificationsModule;
    private boolean loginModule;
    private boolean helloModule;
    private boolean myScheduleModule;
    private boolean ratingModule;
    private boolean profileModule;

    /**
     * Gson uses this constructor, so every field starts at its Java default until the JSON values
     * are applied.
     */
    public EventConfigResponse() {
    }

    /**
     * Only null colours are replaced; an empty or blank string is kept as it is. Each colour
     * resource is read through getString, which is why the ResourceType lint check is suppressed.
     * The top navigation colours get no default.
     */
    @SuppressLint("ResourceType")
    public void applyDefaultOnNull(Context context) {
        if (primaryColour == null) {
            primaryColour = context.getString(R.color.defaultColorPrimary);
        }
        if (secondaryColour == null) {
            secondaryColour = context.getString(R.color.defaultColorSecondary);
        }
        if (baseColour == null) {
            baseColour = context.getString(R.color.defaultBaseColor);
        }
    }

    public String getAppIcon() {
        return appIcon;
    }

    /**
     * The trimmed value is written back to the field, so " #112233 " becomes "#112233" on the
     * first read, and later toString output shows the trimmed form.
     */
    public String getBaseColour() {
        if (baseColour != null) {
            baseColour = baseColour.trim();
        }
        return baseColour;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEndDate() {

        return endDate;
    }

    public String getGoogleAnalyticsCode() {
        return googleAnalyticsCode;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the base and secondary getters, this returns the colour exactly as stored, with no
     * trimming.
     */
    public String getPrimaryColour() {
        return primaryColour;
    }

    public JobStatus getResponseStatus() {
        return responseStatus;
    }

    public String getSecondaryColour() {
        if (secondaryColour != null) {
            secondaryColour = secondaryColour.trim();
        }
        return secondaryColour;
    }

    public List<String> getSocialLogins() {
        return socialLogins;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public List<StandardPage> getStandardPages() {
        return standardPages;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public String getTopNavBarColour() {
        return topNavBarColour;
    }

    public String getTopNavTintColour() {
        return topNavTintColour;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValue() {
        return value;
    }

    public boolean isHelloModule() {
        return helloModule;
    }

    public boolean isJustifyTexts() {
        return justifyTexts;
    }

    public boolean isLoginModule() {
        return loginModule;
    }

    public boolean isMyScheduleModule() {
        return myScheduleModule;
    }

    public boolean isNotesModule() {
        return notesModule;
    }

    public boolean isNotificationsModule() {
        return notificationsModule;
    }

    public boolean isProfileModule() {
        return profileModule;
    }

    public boolean isRatingModule() {
        return ratingModule;
    }

    public boolean isSearchModule() {
        return searchModule;
    }

    public void setBaseColour(String baseColour) {
        this.baseColour = baseColour;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHelloModule(boolean helloModule) {
        this.helloModule = helloModule;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJustifyTexts(boolean justifyTexts) {
        this.justifyTexts = justifyTexts;
    }

    public void setLoginModule(boolean loginModule) {
        this.loginModule = loginModule;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMyScheduleModule(boolean myScheduleModule) {
        this.myScheduleModule = myScheduleModule;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotesModule(boolean notesModule) {
        this.notesModule = notesModule;
    }

    public void setNotificationsModule(boolean notificationsModule) {
        this.notificationsModule = notificationsModule;
    }

    public void setPrimaryColour(String primaryColour) {
        this.primaryColour = primaryColour;
    }

    public void setProfileModule(boolean profileModule) {
        this.profileModule = profileModule;
    }

    public void setRatingModule(boolean ratingModule) {
        this.ratingModule = ratingModule;
    }

    /**
     * This assigns responseStatus, not the status string field, even though the parameter is named
     * status.
     */
    public void setResponseStatus(JobStatus status) {
        this.responseStatus = status;
    }

    public void setSearchModule(boolean searchModule) {
        this.searchModule = searchModule;
    }

    public void setSecondaryColour(String secondaryColour) {
        this.secondaryColour = secondaryColour;
    }

    public void setSocialLogins(List<String> socialLogins) {
        this.socialLogins = socialLogins;
    }

    public void setStandardPages(List<StandardPage> standardPages) {
        this.standardPages = standardPages;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public void setTopNavTintColour(String topNavTintColour) {
        this.topNavTintColour = topNavTintColour;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The JSON includes every field, the nested standard pages among them, and reflects any
     * trimming the colour getters have already done.
     */
    @Override
    public String toString() {
        return GsonHelper.getInstance().toJson(this, EventConfigResponse.class);
    }

    /**
     * Only the id is checked. The method never returns false: it either returns true or throws, so
     * callers must catch InvalidFieldsException.
     */
    public boolean validate() throws InvalidFieldsException {
        if (id == null) {
            throw new InvalidFieldsException("Object IDs must have values");
        }
        return true;
    }

    /**
     * The base colour copies the primary colour once. For example, ("#112233", "#445566") gives
     * base "#112233", and a later setPrimaryColour call does not update it.
     */
    public EventConfigResponse(String primaryColour, String secondaryColour) {
        this.primaryColour = primaryColour;
        this.secondaryColour = secondaryColour;
        this.baseColour = primaryColour;
    }

    public ETicketType geteTicketType() {
        return eTicketType;
    }

    public void seteTicketType(ETicketType eTicketType) {
        this.eTicketType = eTicketType;
    }

    /**
     * These fields are private and have no accessors in this class, so only reflection can fill or
     * read them, such as the Gson serialization used by toString.
     */
    public static class StandardPage {

        private String id, name;
        private String pageUrl;
    }
}
