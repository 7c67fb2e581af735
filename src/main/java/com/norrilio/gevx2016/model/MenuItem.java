package com.norrilio.gevx2016.model;

/**
 * An entry of a server menu (tabs, drawer, sub-menus). status "draft" and the scheduled
 * (un)publish times decide its visibility; auth marks entries shown only when signed in.
 */
public class MenuItem {

    /**
     * How a sessions entry opens; null is the plain list.
     */
    public enum ViewType {
        FILTERED_BOOKMARKED
    }

    private String name;
    private String icon;
    private LinkItem link;
    private String status;
    private String scheduledPublishDateTime;
    private String scheduledUnpublishDateTime;
    private boolean auth;
    private ViewType view;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public LinkItem getLink() {
        return link;
    }

    public void setLink(LinkItem link) {
        this.link = link;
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

    public String getScheduledUnpublishDateTime() {
        return scheduledUnpublishDateTime;
    }

    public boolean isAuth() {
        return auth;
    }

    public ViewType getView() {
        return view;
    }

    public void setView(ViewType view) {
        this.view = view;
    }
}
