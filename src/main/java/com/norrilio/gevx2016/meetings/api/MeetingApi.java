/*
 * Each request goes through Retrofit with the current event id and a Reply adapter. Reply turns
 * non-2xx codes, empty bodies and transport errors into a single IOException path. Loading the
 * list replaces the stored meetings as a whole. An update or a sent invite instead merges the one
 * returned meeting into the stored list through onChanged, which then tells the registered
 * listeners. Loading slots touches neither the store nor the listeners.
 */
package com.norrilio.gevx2016.meetings.api;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.meetings.MeetingStatus;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.meetings.model.MeetingSlot;
import com.norrilio.gevx2016.util.GsonHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The signed-in user's meetings on the server, kept in prefs "meetings-list": loading them,
 * answering or cancelling one, the free slots with a person and sending an invite. Listeners hear
 * of every meeting changed here. Callbacks run on the main thread.
 */
public class MeetingApi {

    /**
     * Result of loadMeetings: onEmpty is called instead of onSuccess for an empty list, so
     * onSuccess always gets at least one meeting.
     */
    public interface LoadCallback<T> {
        void onSuccess(T items);

        void onEmpty();

        void onError(Exception error);
    }

    public interface MeetingLoadCallback<T> {
        void onMeetingLoaded(T meeting);

        void onError(Exception e);
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Exception exception);
    }

    public interface MeetingCallback<T> {
        void onMeetingChanged(T meeting);
    }

    private final ApiService api;
    private final PrefsWrapper prefs;
    /**
     * Copy-on-write, so a listener may add or remove listeners while onChanged is iterating over
     * them.
     */
    private final List<MeetingCallback<Meeting>> listeners = new CopyOnWriteArrayList<>();

    public MeetingApi(ApiService api, PrefsWrapper prefs) {
        this.api = api;
        this.prefs = prefs;
    }

    public void addListener(MeetingCallback<Meeting> listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingCallback<Meeting> listener) {
        listeners.remove(listener);
    }

    public void loadMeetings(String userId, final LoadCallback<List<Meeting>> callback) {
        api.getMeetings(eventId(), userId).enqueue(new Reply<List<Meeting>>() {
            @Override
            void onReply(List<Meeting> meetings) {
                // The stored list is replaced even when the server returns none, so an empty reply
                // clears the stored meetings; on failure the store is left as it was.
                prefs.removeMeetings();
                prefs.setMeetingsList(meetings);
                if (meetings.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onSuccess(meetings);
                }
            }

            @Override
            void onFailed(Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Accepts (CONNECTED), declines or cancels the meeting. */
    public void updateMeeting(String meetingId, MeetingStatus status, final MeetingLoadCallback<Meeting> callback) {
        Map<String, String> change = new HashMap<>();
        change.put("status", statusValue(status));
        api.updateMeeting(eventId(), meetingId, change).enqueue(new Reply<Meeting>() {
            @Override
            void onReply(Meeting meeting) {
                // The store and the listeners are updated before the caller's callback runs, so
                // the caller already finds the new state in prefs.
                onChanged(meeting);
                callback.onMeetingLoaded(meeting);
            }

            @Override
            void onFailed(Exception e) {
                callback.onError(e);
            }
        });
    }

    /** The slots in which both the user and the person are free. */
    public void loadSlots(String userId, String personId, final Callback<List<MeetingSlot>> callback) {
        api.getMeetingSlots(eventId(), userId, personId).enqueue(new Reply<List<MeetingSlot>>() {
            @Override
            void onReply(List<MeetingSlot> slots) {
                callback.onSuccess(slots);
            }

            @Override
            void onFailed(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void sendInvite(String senderId, String receiverId, MeetingSlot slot, String message,
                           final Callback<Meeting> callback) {
        Map<String, String> invite = new HashMap<>();
        invite.put("senderId", senderId);
        invite.put("receiverId", receiverId);
        // slot must not be null, because its id is read before the request is built.
        invite.put("slotId", slot.getId());
        invite.put("message", message);
        api.sendMeetingInvite(eventId(), invite).enqueue(new Reply<Meeting>() {
            @Override
            void onReply(Meeting meeting) {
                onChanged(meeting);
                callback.onSuccess(meeting);
            }

            @Override
            void onFailed(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    private void onChanged(Meeting meeting) {
        List<Meeting> meetings = prefs.getMeetingsList();
        // Walks backwards so that removing an entry does not shift the next index to check. Every
        // stored copy with the same id is dropped and the new one is appended; e.g. ids [a, b, a]
        // plus a new a gives [b, a].
        for (int i = meetings.size() - 1; i >= 0; i--) {
            if (meetings.get(i).getId().equals(meeting.getId())) {
                meetings.remove(i);
            }
        }
        meetings.add(meeting);
        // Saved before the listeners run, so a listener that reads the stored list sees this
        // change.
        prefs.setMeetingsList(meetings);
        for (MeetingCallback<Meeting> listener : listeners) {
            listener.onMeetingChanged(meeting);
        }
    }

    /** The server's name of the status (its @SerializedName). */
    private static String statusValue(MeetingStatus status) {
        // Gson writes the enum as a JSON string primitive holding its @SerializedName, and
        // getAsString unwraps it; e.g. CANCELLED gives "cancelled".
        return GsonHelper.getInstance().toJsonTree(status).getAsString();
    }

    /**
     * Read on every request, so each call uses the event that is current at that moment.
     */
    private static String eventId() {
        return AppInfo.getInstance().getEventId();
    }

    private abstract static class Reply<T> implements retrofit2.Callback<T> {
        abstract void onReply(T body);

        abstract void onFailed(Exception e);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A 2xx reply with no body counts as a failure, so onReply never receives null.
            if (response.isSuccessful() && response.body() != null) {
                onReply(response.body());
            } else {
                // For example, a 404 reaches onFailed as IOException("HTTP 404").
                onFailed(new IOException("HTTP " + response.code()));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Network and conversion errors are wrapped too, so both failure paths hand callers an
            // IOException.
            onFailed(new IOException(t));
        }
    }
}
