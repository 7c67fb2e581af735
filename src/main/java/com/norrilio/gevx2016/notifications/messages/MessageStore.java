package com.norrilio.gevx2016.notifications.messages;

import com.norrilio.gevx2016.hello.model.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Per chat channel: the unread count of the signed-in user and the newest message known here.
 * Listeners hear the new total whenever a count changes.
 */
public class MessageStore {

    public interface UpdateListener {
        void onUpdate(int total);
    }

    private final Map<String, Integer> unreadCounts = new ConcurrentHashMap<>();
    private final Map<String, Message> latestMessages = new ConcurrentHashMap<>();
    private final List<UpdateListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(UpdateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    public void setUnreadCount(String channel, int count) {
        unreadCounts.put(channel, count);
        notifyListeners();
    }

    /** Replaces every count with the server's. */
    public void setUnreadCounts(Map<String, Integer> counts) {
        unreadCounts.clear();
        unreadCounts.putAll(counts);
        notifyListeners();
    }

    public int getUnreadCount(String channel) {
        Integer count = unreadCounts.get(channel);
        return count != null ? count : 0;
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (int count : unreadCounts.values()) {
            total += count;
        }
        return total;
    }

    public Message getLatestMessage(String channel) {
        return latestMessages.get(channel);
    }

    /** Kept only when the server placed it after the one held (or none is held). */
    public void setLatestMessage(String channel, Message message) {
        Message held = latestMessages.get(channel);
        if (held == null || timetoken(held) <= timetoken(message)) {
            latestMessages.put(channel, message);
        }
    }

    private static long timetoken(Message message) {
        return message.getPubnubTimeStamp() != null ? message.getPubnubTimeStamp() : 0L;
    }

    /** Forgets the newest messages. */
    public void clearMessages() {
        latestMessages.clear();
    }

    /** Forgets the unread counts. */
    public void clearCache() {
        unreadCounts.clear();
        notifyListeners();
    }

    /** Forgets everything held for the user. */
    public void clearQueue() {
        clearMessages();
        clearCache();
    }

    private void notifyListeners() {
        int total = getTotalUnreadCount();
        for (UpdateListener listener : listeners) {
            listener.onUpdate(total);
        }
    }
}
