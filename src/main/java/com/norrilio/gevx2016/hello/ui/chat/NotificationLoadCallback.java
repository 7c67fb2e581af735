/*
 * When notifications finish loading, clears each loaded item through NotificationHandler. The
 * start, error and finish callbacks do nothing.
 */
package com.norrilio.gevx2016.hello.ui.chat;

import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.data.handler.NotificationHandler;
import com.norrilio.gevx2016.notification.model.NotificationItem;

import java.util.List;

class NotificationLoadCallback implements DataLoader.NotificationCallback<List<NotificationItem>> {
  final ChatFragment fragment;

  NotificationLoadCallback(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onError(Exception e) {

  }

  @Override
  public void onNotificationsLoaded(List<NotificationItem> notificationItems) {

    // A null list is ignored, and an empty list clears nothing.
    if (notificationItems == null) {
      return;
    }

    // clear out the notifications
    for(NotificationItem item: notificationItems) {
      NotificationHandler.clear(item);
    }
  }

  @Override
  public void onFinish() {

  }
}
