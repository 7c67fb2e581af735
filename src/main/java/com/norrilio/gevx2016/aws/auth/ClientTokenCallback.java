/*
 * Retrofit callback for the client-credentials token request. A successful response stores its
 * body through PrefsWrapper before the session callback hears of it; any other outcome reports a
 * failure text.
 */
package com.norrilio.gevx2016.aws.auth;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.engine.api.model.AccessToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the client-credentials token where the API client reads it for its Authorization header.
 */
class ClientTokenCallback implements Callback<AccessToken> {
    final CognitoAuthManager manager;
    final AWSAccountStore.SessionCallback callback;

    ClientTokenCallback(CognitoAuthManager manager, AWSAccountStore.SessionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
        if (response.isSuccessful()) {
            // The token is stored before onSuccess, so code run from the callback already finds
            // it.
            PrefsWrapper.getInstance().setAccessToken(response.body());
            callback.onSuccess();
        } else {
            // A non-2xx response reports its HTTP status message; network and other call errors
            // reach onFailure below with the throwable's message.
            callback.onFailure(response.message());
        }
    }

    @Override
    public void onFailure(Call<AccessToken> call, Throwable t) {
        callback.onFailure(t.getMessage());
    }
}
