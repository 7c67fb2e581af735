/*
 * Runs for MainActivityStateListener. It reads the notification and unread message counts from the
 * activity's sponsorRotator, passes the notification count with the NOTIFICATIONS type to
 * selectTabWithType, and sets the shortcut badge from both counts.
 */
package com.norrilio.gevx2016.activity;

import com.norrilio.gevx2016.fragment.LinkFragmentFactory;

class NotificationCountRunnable implements Runnable {
    final MainActivityStateListener listener;

    NotificationCountRunnable(MainActivityStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int notificationCount = listener.activity.sponsorRotator.getNotificationCount();
        listener.activity.selectTabWithType(notificationCount, LinkFragmentFactory.ResourceType.NOTIFICATIONS);

        int unread_message_count = listener.activity.sponsorRotator.getUnreadMessageCount();
        // The badge shows the sum: for example, 3 notifications and 2 unread messages give 5.
        listener.activity.updateShortcutBadge(notificationCount + unread_message_count);
    }
}
