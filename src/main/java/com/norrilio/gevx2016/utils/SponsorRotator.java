package com.norrilio.gevx2016.utils;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.notification.model.NotificationItem;
import com.norrilio.gevx2016.notifications.messages.MessageStore;

import java.util.List;

/**
 * The main screen's badge counts: unread notifications (newer than the newest one seen, not
 * deleted) and unread chat messages from the message store. After stop() both read 0, so a count
 * update arriving after the screen is gone clears the badges.
 */
public class SponsorRotator {
    private final PrefsWrapper prefs;
    private final MessageStore messageStore;
    private boolean stopped;

    public SponsorRotator(PrefsWrapper prefs, MessageStore messageStore) {
        this.prefs = prefs;
        this.messageStore = messageStore;
    }

    public int getNotificationCount() {
        if (stopped) {
            return 0;
        }
        long lastSeen = prefs.getTopMostNotification();
        List<String> deleted = prefs.getDeleteNotificationList();
        int count = 0;
        for (NotificationItem item : prefs.getNotificationList()) {
            if (item.createdAt != null && item.createdAt.getTime() > lastSeen && !deleted.contains(item.id)) {
                count++;
            }
        }
        return count;
    }

    public int getUnreadMessageCount() {
        return stopped ? 0 : messageStore.getTotalUnreadCount();
    }

    /** Notifications and messages together, for a tab that shows both. */
    public int getUnreadCount() {
        return getNotificationCount() + getUnreadMessageCount();
    }

    public void stop() {
        stopped = true;
    }
}
