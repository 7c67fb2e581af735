/*
 * newIntent captures the event id and token at the moment it is called. onHandleIntent then sends
 * the unregister call on the worker thread and does nothing with the result.
 */
package com.norrilio.gevx2016.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.model.DeviceToken;

import java.io.IOException;

import javax.inject.Inject;

/**
 * On logout, removes this device's push registration from the backend. The event and token are
 * read into the intent when it is made, because logout clears prefs right after.
 */
public class UnregisterIntentService extends IntentService {
    @Inject ApiService apiService;

    public UnregisterIntentService() {
        super("UnregisterIntentService");
    }

    public static Intent newIntent(Context context) {
        DeviceToken token = PrefsWrapper.getInstance().getDeviceToken();
        return new Intent(context, UnregisterIntentService.class)
                .putExtra("event-id", AppInfo.getInstance().getEventId())
                .putExtra("device-token", token == null ? null : token.getToken());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String eventId = intent.getStringExtra("event-id");
        String token = intent.getStringExtra("device-token");
        // Skips before injection, so apiService is never set for an intent that is missing either
        // value.
        if (eventId == null || token == null) {
            return;
        }
        ((ActigageApplication) getApplication()).getAppComponent().inject(this);
        try {
            // The response status is not checked. A network failure is only printed, and the call
            // is not retried.
            apiService.unregisterDevice(eventId, token).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
