package com.norrilio.gevx2016.model;

import java.util.Date;

/**
 * Where a menu entry or deep link leads: a resource name ("sessions", "web", ...) and, for a
 * single item or a web page, its id or URL. The dates tell when the server last changed the
 * resource (sessionsLastUpdated: the session sets).
 */
public class LinkItem {
    public String id;
    public String resourceName;
    private Date lastUpdated;
    private Date sessionsLastUpdated;

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Date getSessionsLastUpdated() {
        return sessionsLastUpdated;
    }
}
