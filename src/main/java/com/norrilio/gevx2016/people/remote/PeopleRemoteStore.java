/*
 * Answers PeopleRepository2's people, person, session and category queries with asynchronous
 * backend calls through ApiService. Reply adapts the outcome of each call to the caller's
 * DataCallback. Every fetch is enqueued, so results arrive later through the callback and are
 * never returned. The event id is read from AppInfo at call time, except in fetchCategories, where
 * the caller supplies it.
 */
package com.norrilio.gevx2016.people.remote;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.data.CacheMode;
import com.norrilio.gevx2016.model.PeopleCategory;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.Session;
import com.norrilio.gevx2016.people.PeopleRepository2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * People of the current event from the backend; ALL leaves the role out of the request.
 */
public class PeopleRemoteStore implements PeopleRepository2 {

    /**
     * The backend interface that every fetch goes through, set once in the constructor.
     */
    private final ApiService api;

    public PeopleRemoteStore(ApiService api) {
        this.api = api;
    }

    /**
     * Gives null for ALL, so no role value is sent; any other role is sent as its constant name in
     * lower case.
     */
    private static String roleName(PersonRole role) {
        return role == PersonRole.ALL ? null : role.name().toLowerCase();
    }

    /**
     * Read on each call, so a request uses the event that is current when it is made, not one
     * captured at construction.
     */
    private static String eventId() {
        return AppInfo.getInstance().getEventId();
    }

    @Override
    public void fetchPeople(CacheMode mode, PersonRole role, DataCallback<List<Person>> callback) {
        // The role goes through roleName, and the resulting list reaches callback through Reply.
        api.getPeopleByRole(eventId(), roleName(role)).enqueue(new Reply<List<Person>>(callback));
    }

    @Override
    public void fetchPerson(CacheMode mode, String id, DataCallback<Person> callback) {
        api.getPerson(eventId(), id, null).enqueue(new Reply<Person>(callback));
    }

    @Override
    public void fetchSessions(CacheMode mode, String personId, DataCallback<List<Session>> callback) {
        api.getPersonSessions(eventId(), personId).enqueue(new Reply<List<Session>>(callback));
    }

    @Override
    public void fetchCategories(String eventId, PersonRole role, DataCallback<List<PeopleCategory>> callback) {
        // Unlike the other fetches, this one uses the event id from the caller, not from AppInfo.
        api.getPeopleCategories(eventId, roleName(role)).enqueue(new Reply<List<PeopleCategory>>(callback));
    }

    /**
     * A reply without a body answers onComplete; a failed reply or call answers onError.
     */
    static class Reply<T> implements Callback<T> {
        final DataCallback<T> callback;

        Reply(DataCallback<T> callback) {
            this.callback = callback;
        }

        /**
         * The checks run in this order, so a failing status wins even when a body exists: a 404
         * becomes onError with the message "HTTP 404", and a successful reply with no body, such
         * as a 204, becomes onComplete.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (!response.isSuccessful()) {
                callback.onError(new Exception("HTTP " + response.code()));
            } else if (response.body() == null) {
                callback.onComplete();
            } else {
                callback.onSuccess(response.body());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // The network or conversion failure is wrapped as the cause, so the original Throwable
            // stays reachable through getCause.
            callback.onError(new Exception(t));
        }
    }
}
