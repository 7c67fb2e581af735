/*
 * A notification record; its ordering puts notifications with a later createdAt first and those
 * without a date after all dated ones.
 */
package com.norrilio.gevx2016.notification.model;

import com.norrilio.gevx2016.model.LinkItem;

import java.util.Date;

/**
 * A notification; linkItem, when set, is what it opens. Notifications sort newest first.
 */
public class NotificationItem implements Comparable<NotificationItem> {
    public String id;
    public String title;
    public String message;
    public boolean read;
    public LinkItem linkItem;
    public Date createdAt;

    @Override
    public int compareTo(NotificationItem other) {
        if (createdAt == null || other.createdAt == null) {
            // Both dates null gives 0; only this one null gives 1, which puts it after; only the
            // other null gives -1.
            return createdAt == null ? (other.createdAt == null ? 0 : 1) : -1;
        }
        // The arguments are swapped to reverse the date order: this at 10:00 and other at 9:00
        // gives 9:00.compareTo(10:00), a negative number, so this one comes first.
        return other.createdAt.compareTo(createdAt);
    }
}
