package com.norrilio.gevx2016.notifications.detail;

import android.support.v4.app.Fragment;

/**
 * The screen of a linked notification.
 */
public class NotificationDetailFactory {

    public static Fragment create(String notificationId) {
        return NotificationDetailFragment.newInstance(notificationId);
    }
}
