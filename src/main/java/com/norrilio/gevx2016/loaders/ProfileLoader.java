/*
 * Holds at most one pending profile request. Each new load cancels the previous one, so only the
 * latest request can reach its callback.
 */
package com.norrilio.gevx2016.loaders;

import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.model.User;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a user's profile from the backend; one request at a time, cancelled by cancel().
 */
public class ProfileLoader {

    public interface Callback {
        void onProfileLoaded(int requestCode, User user);
    }

    private final ApiService apiService;
    /**
     * The request in flight, or null after cancel. It is not cleared when the request finishes.
     */
    private Call<User> call;

    @Inject
    public ProfileLoader(ApiService apiService) {
        this.apiService = apiService;
    }

    public void loadProfile(String userId, final int requestCode, final Callback callback) {
        // Done first, so an older reply cannot call back after a newer load has started.
        cancel();
        call = apiService.getUser(userId);
        call.enqueue(new retrofit2.Callback<User>() {
            @Override
            public void onResponse(Call<User> request, Response<User> response) {
                // Only a 2xx reply with a body reaches the callback, and the request code is
                // passed back so callers can tell loads apart.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onProfileLoaded(requestCode, response.body());
                }
            }

            // Failures, including a cancelled call, are not passed on; the callback is simply
            // never called.
            @Override
            public void onFailure(Call<User> request, Throwable t) {
            }
        });
    }

    /**
     * Safe to call repeatedly, since a null call is skipped.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
