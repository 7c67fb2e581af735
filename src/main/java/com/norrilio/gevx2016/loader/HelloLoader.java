/*
 * Keeps the prefs list and the server in step through asynchronous Retrofit calls. Each answer
 * first updates the stored list, then posts the change to FilterStore, then calls the caller's
 * callback. Lookups read only the stored list and never call the server.
 */
package com.norrilio.gevx2016.loader;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.hello.model.Hello;
import com.norrilio.gevx2016.hellodata.store.FilterStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The signed-in user's hellos (connection requests, each with its chat channel): loaded from the
 * server and kept in prefs "hello-list"; sending, accepting and declining one. Changes are posted
 * to the FilterStore's hello callbacks. Callbacks run on the main thread.
 */
public class HelloLoader {

    /**
     * Callers get exactly one of the three calls per load. onEmpty is used instead of onSuccess
     * when the server returns an empty list.
     */
    public interface ListLoadCallback<T> {
        void onSuccess(T items);

        void onEmpty();

        void onError(Exception error);
    }

    /**
     * Gets either the hello the server returned or one error for the request.
     */
    public interface HelloCallback {
        void onSuccess(Hello hello);

        void onError(Exception error);
    }

    private final ApiService api;
    private final PrefsWrapper prefs;
    private final FilterStore events;

    public HelloLoader(ApiService api, PrefsWrapper prefs, FilterStore events) {
        this.api = api;
        this.prefs = prefs;
        this.events = events;
    }

    /** The stored hello with this id, or null. */
    public Hello getHello(String helloId) {
        for (Hello hello : prefs.getHelloList()) {
            // Ids are matched without regard to case, and the first match wins.
            if (hello.getId().equalsIgnoreCase(helloId)) {
                return hello;
            }
        }
        return null;
    }

    /** The stored hello between the two people, or null. */
    public Hello findHello(String userId, String personId) {
        for (Hello hello : prefs.getHelloList()) {
            // Matches in either direction, so a hello the person sent to the user and one the user
            // sent to the person are both found.
            if ((personId.equalsIgnoreCase(hello.getFrom()) && userId.equalsIgnoreCase(hello.getTo()))
                    || (personId.equalsIgnoreCase(hello.getTo()) && userId.equalsIgnoreCase(hello.getFrom()))) {
                return hello;
            }
        }
        return null;
    }

    /** Reloads the user's hellos; a stored hello the server no longer has is posted as removed. */
    public void loadHellos(String userId, final ListLoadCallback<List<Hello>> callback) {
        // The list is always asked for the event stored in AppInfo at call time.
        api.getHellos(AppInfo.getInstance().getEventId(), userId).enqueue(new retrofit2.Callback<List<Hello>>() {
            @Override
            public void onResponse(Call<List<Hello>> call, Response<List<Hello>> response) {
                // A non-2xx reply or a missing body leaves the stored list untouched and reports
                // only an error.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                List<Hello> hellos = response.body();
                // The old list is read before it is overwritten, so hellos that have gone can
                // still be found. For example, stored [A, B] and server [B, C] post A as removed,
                // then onSuccess gets [B, C].
                List<Hello> stored = prefs.getHelloList();
                prefs.removeHelloList();
                prefs.setHelloList(hellos);
                // Uses contains, which compares ids exactly, unlike getHello.
                for (Hello old : stored) {
                    if (!contains(hellos, old)) {
                        events.postHelloRemoved(old);
                    }
                }
                if (hellos.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onSuccess(hellos);
                }
            }

            @Override
            public void onFailure(Call<List<Hello>> call, Throwable t) {
                callback.onError(new IOException(t));
            }
        });
    }

    /** The stored hellos belonged to the user whose device token this is; they are dropped. */
    public void loadHello(String deviceToken) {
        // Clears the stored list only; no request is made.
        prefs.removeHelloList();
    }

    public void sendHello(String fromId, String toId, HelloCallback callback) {
        Map<String, String> request = new HashMap<>();
        request.put("from", fromId);
        request.put("to", toId);
        // The request carries no message, unlike SendHelloMessageJob.
        api.sendHello(AppInfo.getInstance().getEventId(), request).enqueue(new Update(callback));
    }

    public void accept(String helloId, HelloCallback callback) {
        setStatus(helloId, "accepted", callback);
    }

    public void decline(String helloId, HelloCallback callback) {
        setStatus(helloId, "declined", callback);
    }

    /**
     * Accept and decline differ only in the status string sent.
     */
    private void setStatus(String helloId, String status, HelloCallback callback) {
        Map<String, String> change = new HashMap<>();
        change.put("status", status);
        api.updateHello(AppInfo.getInstance().getEventId(), helloId, change).enqueue(new Update(callback));
    }

    private static boolean contains(List<Hello> hellos, Hello hello) {
        for (Hello item : hellos) {
            if (item.getId().equals(hello.getId())) {
                return true;
            }
        }
        return false;
    }

    /** Stores the returned hello in place of the old copy and posts it as changed. */
    private class Update implements retrofit2.Callback<Hello> {
        private final HelloCallback callback;

        Update(HelloCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<Hello> call, Response<Hello> response) {
            Hello hello = response.body();
            if (!response.isSuccessful() || hello == null) {
                callback.onError(new IOException("HTTP " + response.code()));
                return;
            }
            // A hello without an id skips storage and the change event, but the callback still
            // gets onSuccess.
            if (hello.getId() != null) {
                List<Hello> hellos = prefs.getHelloList();
                // Walks backwards so removing an item does not skip the next one; every stored
                // copy with that id is dropped.
                for (int i = hellos.size() - 1; i >= 0; i--) {
                    if (hellos.get(i).getId().equals(hello.getId())) {
                        hellos.remove(i);
                    }
                }
                // The fresh copy goes at the end of the list, so its old position is not kept.
                hellos.add(hello);
                prefs.setHelloList(hellos);
                events.postHelloChanged(hello);
            }
            callback.onSuccess(hello);
        }

        @Override
        public void onFailure(Call<Hello> call, Throwable t) {
            // Transport failures are wrapped in an IOException, like HTTP errors, so callers
            // handle one error type.
            callback.onError(new IOException(t));
        }
    }
}
