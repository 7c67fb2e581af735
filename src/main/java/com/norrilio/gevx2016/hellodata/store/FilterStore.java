package com.norrilio.gevx2016.hellodata.store;

import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hello.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's filter and hello event store: the session category filter, and the listeners that
 * open chat screens register for new messages and hello changes. Events are delivered on the
 * thread that posts them.
 */
public class FilterStore {

    /** A message arrived in one of the user's channels. */
    public interface HelloListener {
        void onMessageReceived(Message message);
    }

    /** A message this user wrote has been stored by the server. */
    public interface MessageListener {
        void onMessageAdded(Message message);
    }

    public interface HelloChangeCallback {
        void onHelloChanged(Hello hello);

        void onHelloRemoved(Hello hello);
    }

    private String category;
    private final List<HelloListener> helloListeners = new CopyOnWriteArrayList<>();
    private final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<HelloChangeCallback> callbacks = new CopyOnWriteArrayList<>();

    public void setCategory(String category) {
        this.category = category;
    }

    /** Drops the category filter. */
    public void reset() {
        category = null;
    }

    /** Drops the filter and every listener (the user's data is gone). */
    public void clear() {
        reset();
        helloListeners.clear();
        messageListeners.clear();
        callbacks.clear();
    }

    public void addHelloListener(HelloListener listener) {
        helloListeners.add(listener);
    }

    public void removeHelloListener(HelloListener listener) {
        helloListeners.remove(listener);
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addCallback(HelloChangeCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(HelloChangeCallback callback) {
        callbacks.remove(callback);
    }

    /** True while a screen listens for messages, that is while a chat or the conversations are open. */
    public boolean hasMessageListeners() {
        return !helloListeners.isEmpty();
    }

    public void postMessageReceived(Message message) {
        for (HelloListener listener : helloListeners) {
            listener.onMessageReceived(message);
        }
    }

    public void postMessageAdded(Message message) {
        for (MessageListener listener : messageListeners) {
            listener.onMessageAdded(message);
        }
    }

    public void postHelloChanged(Hello hello) {
        for (HelloChangeCallback callback : callbacks) {
            callback.onHelloChanged(hello);
        }
    }

    public void postHelloRemoved(Hello hello) {
        for (HelloChangeCallback callback : callbacks) {
            callback.onHelloRemoved(hello);
        }
    }
}
