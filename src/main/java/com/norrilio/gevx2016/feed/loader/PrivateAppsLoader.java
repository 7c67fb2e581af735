/*
 * Adds a notification count loaded through DataLoader to the unread message count from
 * MessageStore and pushes the sum to each StateListener. It subscribes itself to MessageStore only
 * while it has at least one listener. load() replaces any earlier CountObserver, and reset()
 * clears that observer's active flag so values arriving from an abandoned load are dropped. Each
 * accepted value updates notificationCount and triggers a fresh total.
 */
package com.norrilio.gevx2016.feed.loader;

import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.notifications.messages.MessageStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Follows the unread counts that private app access opens, notifications and chat messages, and
 * tells its listeners the new total on every change so the badges can follow. load() fetches the
 * notifications again; reset() stops following the previous load.
 */
public class PrivateAppsLoader implements MessageStore.UpdateListener {

    public interface StateListener {
        void onUpdate(int total);
    }

    private final DataLoader dataLoader;
    private final MessageStore messageStore;
    private final List<StateListener> listeners = new ArrayList<>();
    private CountObserver observer;
    /**
     * Last count from the active load; 0 until one arrives, and a null value also counts as 0.
     */
    private int notificationCount;

    @Inject
    public PrivateAppsLoader(DataLoader dataLoader, MessageStore messageStore) {
        this.dataLoader = dataLoader;
        this.messageStore = messageStore;
    }

    public void addListener(StateListener listener) {
        // Register with the store only on the first listener, so this loader is added once however
        // many listeners join.
        if (listeners.isEmpty()) {
            messageStore.addListener(this);
        }
        listeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
        // Once the last listener leaves, store updates stop reaching this loader.
        if (listeners.isEmpty()) {
            messageStore.removeListener(this);
        }
    }

    public void reset() {
        if (observer != null) {
            observer.active = false;
            observer = null;
        }
    }

    public void load() {
        // Deactivates the previous observer first, so only the newest load can change
        // notificationCount.
        reset();
        observer = new CountObserver();
        dataLoader.loadNotificationCount(observer);
    }

    @Override
    public void onUpdate(int unreadMessages) {
        // Iterates a copy so a listener may add or remove listeners during its callback; for
        // example 2 notifications and 3 unread messages give each listener 5.
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(notificationCount + unreadMessages);
        }
    }

    class CountObserver implements DataLoader.LiveValueObserver<Integer> {
        /**
         * Set false by reset(); any value this observer receives afterwards is ignored.
         */
        boolean active = true;

        @Override
        public void onStart() {
        }

        @Override
        public void onError(Exception exception) {
        }

        @Override
        public void onValueChanged(Integer value) {
            if (active) {
                notificationCount = value != null ? value : 0;
                onUpdate(messageStore.getTotalUnreadCount());
            }
        }
    }
}
