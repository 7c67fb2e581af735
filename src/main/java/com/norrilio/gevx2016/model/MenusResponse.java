package com.norrilio.gevx2016.model;

import java.util.List;

/**
 * One menu of the event; location is "main" (tabs), "drawer" or a sub-menu, whose id a parent
 * entry links to.
 */
public class MenusResponse {
    private String id;
    private String eventId;
    private String location;
    private String createdAt;
    private String updatedAt;
    private List<MenuItem> items;

    public MenusResponse(List<MenuItem> items) {
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<MenuItem> getItems() {
        return items;
    }
}
