package com.norrilio.gevx2016.hellodata.channel;

import android.os.Handler;
import android.os.Looper;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.hello.model.Message;
import com.norrilio.gevx2016.hellodata.store.FilterStore;
import com.norrilio.gevx2016.notifications.messages.MessageStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The chat channels of the signed-in user. There is no realtime connection: every channel that
 * has been loaded or subscribed is polled every few seconds while a screen listens on the
 * FilterStore (a chat or the conversations are open). A new message from someone else raises the
 * channel's unread count and is posted to those listeners.
 */
public class ChannelRepository {
    static final long POLL_INTERVAL_MILLIS = 3000;
    static final int PAGE_SIZE = 10;

    private final MessageRepository messages;
    private final FilterStore events;
    private final MessageStore store;
    private final Set<String> channels = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean polling;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            pollChannels();
        }
    };

    public ChannelRepository(MessageRepository messages, FilterStore events, MessageStore store) {
        this.messages = messages;
        this.events = events;
        this.store = store;
    }

    /** A page of count messages, newest first, skipping the offset newest ones. */
    public void loadMessages(String channel, int count, int offset, MessageRepository.MessageListCallback<List<Message>> callback) {
        watch(channel);
        callback.onStart();
        messages.load(channel, count, offset, null, new ListReply(channel, callback));
    }

    /** The messages stored after the one with timetoken since; with null, the newest page. */
    public void fetchMessages(String channel, Long since, MessageRepository.MessageListCallback<List<Message>> callback) {
        watch(channel);
        callback.onStart();
        messages.load(channel, since == null ? PAGE_SIZE : null, null, since, new ListReply(channel, callback));
    }

    /** The callback gets the copy the server stored; listeners hear of it too. */
    public void sendMessage(final String channel, Message message, final MessageRepository.MessageCallback<Message> callback) {
        messages.send(channel, message, new MessageRepository.MessageCallback<Message>() {
            @Override
            public void onSuccess(Message stored) {
                store.setLatestMessage(channel, stored);
                events.postMessageAdded(stored);
                callback.onSuccess(stored);
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** Clears the unread count here and sets the user's read mark on the server. */
    public void markRead(String channel, boolean read) {
        if (!read) {
            return;
        }
        store.setUnreadCount(channel, 0);
        messages.markRead(channel, AppInfo.getInstance().getUserId());
    }

    /** The channel's messages have been shown. */
    public void setSeen(String channel, boolean seen) {
        markRead(channel, seen);
    }

    /** Push for channels cannot be had here, so the channel is polled instead. */
    public void subscribe(String channel, String pushToken) {
        watch(channel);
    }

    public void unsubscribe(String channel) {
        channels.remove(channel);
    }

    /** Stops polling every channel. */
    public void disconnect() {
        channels.clear();
        handler.removeCallbacks(poll);
        polling = false;
    }

    /** Replaces the unread counts with the server's. */
    public void loadUnreadCounts() {
        messages.loadUnreadCounts(AppInfo.getInstance().getUserId(), new MessageRepository.MessageCallback<Map<String, Integer>>() {
            @Override
            public void onSuccess(Map<String, Integer> counts) {
                store.setUnreadCounts(counts);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void watch(String channel) {
        channels.add(channel);
        if (!polling) {
            polling = true;
            handler.postDelayed(poll, POLL_INTERVAL_MILLIS);
        }
    }

    private void pollChannels() {
        if (channels.isEmpty() || !events.hasMessageListeners()) {
            polling = false;
            return;
        }
        for (final String channel : channels) {
            Message latest = store.getLatestMessage(channel);
            messages.load(channel, null, null, latest != null ? latest.getPubnubTimeStamp() : null,
                    new MessageRepository.MessageCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> items) {
                            onPolled(channel, items);
                        }

                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
        handler.postDelayed(poll, POLL_INTERVAL_MILLIS);
    }

    /** The items come newest first; they are posted oldest first. */
    private void onPolled(String channel, List<Message> items) {
        String userId = AppInfo.getInstance().getUserId();
        for (int i = items.size() - 1; i >= 0; i--) {
            Message message = items.get(i);
            Message latest = store.getLatestMessage(channel);
            if (latest != null && latest.getPubnubTimeStamp() != null
                    && message.getPubnubTimeStamp() <= latest.getPubnubTimeStamp()) {
                continue;
            }
            store.setLatestMessage(channel, message);
            if (message.getSenderId() != null && !message.getSenderId().equals(userId)) {
                store.setUnreadCount(channel, store.getUnreadCount(channel) + 1);
                events.postMessageReceived(message);
            }
        }
    }

    private class ListReply implements MessageRepository.MessageCallback<List<Message>> {
        private final String channel;
        private final MessageRepository.MessageListCallback<List<Message>> callback;

        ListReply(String channel, MessageRepository.MessageListCallback<List<Message>> callback) {
            this.channel = channel;
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<Message> items) {
            if (!items.isEmpty()) {
                store.setLatestMessage(channel, items.get(0));
            }
            // Callers sort the list in place.
            callback.onSuccess(new ArrayList<>(items));
        }

        @Override
        public void onFailure(Exception e) {
            callback.onFailure(e);
        }
    }
}
