/*
 * Loader callback that sorts the notifications it receives and, through speakerApi, updates each
 * link notification that points at the person the detail fragment shows. Empty, error and
 * completion results do nothing.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.data.handler.NotificationHandler;
import com.norrilio.gevx2016.notification.model.NotificationItem;

import java.util.Collections;
import java.util.List;

class NotificationListCallback implements DataLoader.Callback<List<NotificationItem>> {

    final PersonDetailFragment fragment;

    NotificationListCallback(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<NotificationItem> notifications) {
        if (notifications == null) {
            return;
        }

        // Sorts in place by NotificationItem's natural order, so the list passed in is reordered
        // and must be modifiable.
        Collections.sort(notifications);

        for (NotificationItem item : notifications) {
            if (NotificationHandler.isLinkNotification(item)) {
                // fragment.person must be non-null whenever a link notification arrives, since
                // this callback has no isAdded() check.
                if (fragment.person.id.equals(item.linkItem.id)) {
                    // Each matching notification gets its own call with true as the second
                    // argument, so several matches mean several calls.
                    fragment.speakerApi.updateNotification(item.id, true);
                }
            }
        }

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError(Exception error) {

    }

    @Override
    public void onComplete() {
    }
}
