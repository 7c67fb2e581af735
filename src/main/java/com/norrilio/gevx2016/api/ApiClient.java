package com.norrilio.gevx2016.api;

import android.content.Context;
import android.preference.PreferenceManager;

import com.actigage.leads.R;
import com.norrilio.gevx2016.network.CredentialsStore;
import com.norrilio.gevx2016.remote.ApiCallback;
import com.norrilio.gevx2016.util.GsonHelper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client. The base URL is the default-prefs setting "api-base-url", else the
 * string resource api_base_url. Every request is signed by the CredentialsStore.
 */
public class ApiClient {
    private final Retrofit retrofit;
    private final Executor executor = Executors.newCachedThreadPool();

    public ApiClient(Context context, final CredentialsStore credentialsStore) {
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("api-base-url", context.getString(R.string.api_base_url));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                return chain.proceed(credentialsStore.sign(chain.request()));
            }
        }).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getInstance()))
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Runs the call on a worker thread, where the callback is also called, so callbacks may use
     * the database. A non-2xx reply gives onError with its HTTP code as the error text; a call that
     * can't be sent (no network, or a request that can't be built) gives onError too.
     */
    public <T> void enqueue(final Call<T> call, final ApiCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = call.execute();
                } catch (IOException | RuntimeException e) {
                    callback.onError(null, e.getMessage());
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response, String.valueOf(response.code()));
                }
            }
        });
    }
}
