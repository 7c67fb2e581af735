package com.norrilio.gevx2016.data.handler;

import android.app.NotificationManager;
import android.content.Context;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.notification.model.NotificationItem;

/**
 * Rules for notification items, and the status bar notifications posted for them (tagged with
 * the item id).
 */
public class NotificationHandler {

    /** True when the item opens a resource (its link names one). */
    public static boolean isLinkNotification(NotificationItem item) {
        return item.linkItem != null && item.linkItem.resourceName != null;
    }

    /** Removes the item's status bar notification, if one is shown. */
    public static void clear(NotificationItem item) {
        NotificationManager manager = (NotificationManager) AppInfo.getInstance().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(item.id, 0);
    }
}
