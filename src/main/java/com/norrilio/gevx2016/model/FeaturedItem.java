/*
 * Mutable bean with a getter and setter for each field, so a storage layer can read and fill each
 * column and Gson can serialize the object. The scheduled publish and unpublish times stay raw
 * text, while createdAt and updatedAt are typed dates. toString renders the whole object, nested
 * link included, as JSON through the shared GsonHelper instance.
 */
package com.norrilio.gevx2016.model;

import com.norrilio.gevx2016.util.GsonHelper;

import java.util.Date;

/**
 * A featured (home) item; also a row of the Room table "featured", its link embedded as link_*.
 */
public class FeaturedItem {
    private String id;
    /**
     * An int, so it reads 0 when never set rather than null.
     */
    private int order;
    private String eventId;
    private String title;
    private String banner;
    private String desc;
    private String status;
    /**
     * Kept as text; nothing in this class parses or compares it, so callers must handle the format
     * and any null.
     */
    private String scheduledPublishDateTime;
    private String scheduledUnpublishDateTime;
    private Date createdAt;
    private Date updatedAt;
    /**
     * Null until setLink runs, so readers of getLink must allow for an item with no link.
     */
    private LinkItemRoom link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScheduledPublishDateTime() {
        return scheduledPublishDateTime;
    }

    public void setScheduledPublishDateTime(String scheduledPublishDateTime) {
        this.scheduledPublishDateTime = scheduledPublishDateTime;
    }

    public String getScheduledUnpublishDateTime() {
        return scheduledUnpublishDateTime;
    }

    public void setScheduledUnpublishDateTime(String scheduledUnpublishDateTime) {
        this.scheduledUnpublishDateTime = scheduledUnpublishDateTime;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public LinkItemRoom getLink() {
        return link;
    }

    public void setLink(LinkItemRoom link) {
        this.link = link;
    }

    /**
     * Serializes with the declared type FeaturedItem, so logs and text hand-offs show field values
     * rather than an identity string.
     */
    @Override
    public String toString() {
        return GsonHelper.getInstance().toJson(this, FeaturedItem.class);
    }
}
