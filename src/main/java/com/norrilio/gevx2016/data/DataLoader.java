package com.norrilio.gevx2016.data;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.DeviceToken;
import com.norrilio.gevx2016.notification.model.NotificationItem;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The event's notifications: loads them from the server (kept in prefs "notification-list"),
 * marks them read, counts the unread ones for badges, and registers this device for them.
 * Callbacks run on the main thread.
 */
public class DataLoader {

    public interface NotificationCallback<T> {
        void onStart();

        void onError(Exception e);

        void onNotificationsLoaded(T items);

        void onFinish();
    }

    public interface Callback<T> {
        void onSuccess(T items);

        void onEmpty();

        void onError(Exception error);

        void onComplete();
    }

    public interface LiveValueObserver<T> {
        void onStart();

        void onError(Exception exception);

        void onValueChanged(T value);
    }

    private final ApiService api;
    private final PrefsWrapper prefs;
    private final List<LiveValueObserver<Integer>> countObservers = new CopyOnWriteArrayList<>();

    public DataLoader(ApiService api, PrefsWrapper prefs) {
        this.api = api;
        this.prefs = prefs;
    }

    public void load(final NotificationCallback<List<NotificationItem>> callback) {
        callback.onStart();
        fetch(new Loaded() {
            @Override
            void onLoaded(List<NotificationItem> items) {
                callback.onNotificationsLoaded(items);
                callback.onFinish();
            }

            @Override
            void onFailed(Exception e) {
                callback.onError(e);
                callback.onFinish();
            }
        });
    }

    public void load(final Callback<List<NotificationItem>> callback) {
        fetch(new Loaded() {
            @Override
            void onLoaded(List<NotificationItem> items) {
                if (items.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onSuccess(items);
                }
                callback.onComplete();
            }

            @Override
            void onFailed(Exception e) {
                callback.onError(e);
                callback.onComplete();
            }
        });
    }

    /**
     * The observer gets the stored count at once and every later change (it stays registered);
     * the list is then refreshed from the server.
     */
    public void loadNotificationCount(final LiveValueObserver<Integer> observer) {
        countObservers.add(observer);
        observer.onStart();
        observer.onValueChanged(getUnreadCount());
        fetch(new Loaded() {
            @Override
            void onLoaded(List<NotificationItem> items) {
            }

            @Override
            void onFailed(Exception e) {
                observer.onError(e);
            }
        });
    }

    /** Sets the stored item's read flag at once and sends it to the server. */
    public void updateNotification(String notificationId, boolean read) {
        List<NotificationItem> items = prefs.getNotificationList();
        for (NotificationItem item : items) {
            if (item.id.equals(notificationId)) {
                item.read = read;
            }
        }
        prefs.setNotificationList(items);
        notifyCount();
        api.updateNotification(AppInfo.getInstance().getEventId(), notificationId, AppInfo.getInstance().getUserId(),
                Collections.singletonMap("read", read)).enqueue(new Ignored<NotificationItem>());
    }

    public void registerDevice(String eventId, String token) {
        api.registerDevice(eventId, new DeviceToken(token)).enqueue(new Ignored<ResponseBody>());
    }

    /** Stored items that are not read and not deleted. */
    public int getUnreadCount() {
        List<String> deleted = prefs.getDeleteNotificationList();
        int count = 0;
        for (NotificationItem item : prefs.getNotificationList()) {
            if (!item.read && !deleted.contains(item.id)) {
                count++;
            }
        }
        return count;
    }

    private void notifyCount() {
        int count = getUnreadCount();
        for (LiveValueObserver<Integer> observer : countObservers) {
            observer.onValueChanged(count);
        }
    }

    private void fetch(final Loaded loaded) {
        api.getNotifications(AppInfo.getInstance().getEventId(), AppInfo.getInstance().getUserId())
                .enqueue(new retrofit2.Callback<List<NotificationItem>>() {
                    @Override
                    public void onResponse(Call<List<NotificationItem>> call, Response<List<NotificationItem>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            loaded.onFailed(new IOException("HTTP " + response.code()));
                            return;
                        }
                        prefs.setNotificationList(response.body());
                        notifyCount();
                        loaded.onLoaded(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<NotificationItem>> call, Throwable t) {
                        loaded.onFailed(new IOException(t));
                    }
                });
    }

    private abstract static class Loaded {
        abstract void onLoaded(List<NotificationItem> items);

        abstract void onFailed(Exception e);
    }

    /** For calls whose reply nothing waits for. */
    public static class Ignored<T> implements retrofit2.Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }
}
