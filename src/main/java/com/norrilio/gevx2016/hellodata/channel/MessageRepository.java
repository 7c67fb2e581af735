package com.norrilio.gevx2016.hellodata.channel;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.data.DataLoader;
import com.norrilio.gevx2016.hello.model.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The server side of the chat channels: the messages of a channel (kept in order by the server),
 * sending one, read marks and unread counts. Callbacks run on the main thread.
 */
public class MessageRepository {

    public interface MessageListCallback<T> {
        void onStart();

        void onSuccess(T items);

        void onFailure(Exception e);
    }

    public interface MessageLoadCallback<T> {
        void onMessageReceived(String channelId, T message);

        void onMessageError(String channelId, Exception e);
    }

    public interface MessageCallback<T> {
        void onSuccess(T result);

        void onFailure(Exception e);
    }

    private final ApiService api;

    public MessageRepository(ApiService api) {
        this.api = api;
    }

    /**
     * Messages of the channel, newest first: a page of limit messages skipping offset newer ones,
     * or all those stored after the message with timetoken since. Null leaves a bound out.
     */
    public void load(String channel, Integer limit, Integer offset, Long since, MessageCallback<List<Message>> callback) {
        api.getMessages(eventId(), channel, limit, offset, since).enqueue(new Reply<>(callback));
    }

    /** The server stores the message at the end of its channel and returns the stored copy. */
    public void send(String channel, Message message, MessageCallback<Message> callback) {
        api.sendMessage(eventId(), channel, message).enqueue(new Reply<>(callback));
    }

    public void markRead(String channel, String userId) {
        api.markChannelRead(eventId(), channel, Collections.singletonMap("userId", userId))
                .enqueue(new DataLoader.Ignored<ResponseBody>());
    }

    /** Unread messages per channel of the user. */
    public void loadUnreadCounts(String userId, MessageCallback<Map<String, Integer>> callback) {
        api.getUnreadCounts(eventId(), userId).enqueue(new Reply<>(callback));
    }

    private static String eventId() {
        return AppInfo.getInstance().getEventId();
    }

    private static class Reply<T> implements retrofit2.Callback<T> {
        private final MessageCallback<T> callback;

        Reply(MessageCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                callback.onSuccess(response.body());
            } else {
                callback.onFailure(new IOException("HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            callback.onFailure(new IOException(t));
        }
    }
}
