/*
 * Runs on the IntentService worker thread. When an event id is set, it injects its dependencies,
 * makes sure a device token exists, registers that token for the event, and posts SUCCESS or FAIL
 * on the Otto bus.
 */
package com.norrilio.gevx2016.services;

import android.app.IntentService;
import android.content.Intent;

import com.norrilio.gevx2016.ActigageApplication;
import com.norrilio.gevx2016.api.service.ApiService;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.DeviceToken;
import com.norrilio.gevx2016.model.DeviceTokenResponseWrapper;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Push registration stand-in: the device token is made on the device (a random UUID, kept in
 * prefs "device-token") and registered with the backend for the current event; the outcome is
 * posted as a DeviceTokenResponseWrapper.
 */
public class RegistrationIntentService extends IntentService {
    @Inject ApiService apiService;
    @Inject Bus eventBus;

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String eventId = AppInfo.getInstance().getEventId();
        // Returns before injection and before any bus post, so listeners get no result at all when
        // no event is chosen.
        if (ValidationUtils.isBlank(eventId)) {
            return;
        }
        ((ActigageApplication) getApplication()).getAppComponent().inject(this);
        PrefsWrapper prefs = PrefsWrapper.getInstance();
        DeviceToken token = prefs.getDeviceToken();
        // The token is made once and then reused on later runs, so the backend keeps seeing the
        // same id for this device.
        if (token == null) {
            token = new DeviceToken(UUID.randomUUID().toString());
            prefs.setDeviceToken(token);
        }
        JobStatus status;
        try {
            // execute() blocks, which is fine on the worker thread. A non-2xx response counts as
            // FAIL, just like a network IOException.
            status = apiService.registerDevice(eventId, token).execute().isSuccessful() ? JobStatus.SUCCESS : JobStatus.FAIL;
        } catch (IOException e) {
            status = JobStatus.FAIL;
        }
        eventBus.post(new DeviceTokenResponseWrapper(status));
    }
}
