/*
 * Acts as the remote data source. Each request gets a random request id, its callback is stored
 * under that id, and the job is handed to the JobDispatcher. Results come back as events on the
 * Otto bus and are matched to a callback by that id. The save and get methods do nothing here, and
 * getPrivateAppType always returns null. Persistence is left to the local source.
 */
package com.norrilio.gevx2016.eventlogin;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.events.LeadsAppInitializationResponse;
import com.norrilio.gevx2016.job.JobStatus;
import com.norrilio.gevx2016.model.EventLoginResponseWrapper;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;
import com.norrilio.gevx2016.util.DebugLog;

import java.util.HashMap;
import java.util.UUID;

/**
 * Remote data source: dispatches login jobs and delivers their results, received on the event bus,
 * to the callback registered under the request id.
 */
public class EventLoginRepository implements EventLoginDataSource {

    /**
     * This field and eventBus are set by the members injector during the constructor's inject
     * call. They are package-visible so that the injector can write to them.
     */
    JobDispatcher api;

    Bus eventBus;

    /**
     * Entries are keyed by request id. An entry stays until its response arrives, so a response
     * that never comes leaves its callback here.
     */
    private HashMap<String, EventLoginCallback<EventLoginResponse>> eventLoginCallbacks = new HashMap<String, EventLoginCallback<EventLoginResponse>>();

    private HashMap<String, LeadsAppInitCallback> leadsCallbacks = new HashMap<String, LeadsAppInitCallback>();

    public EventLoginRepository(ComponentRegistry appComponent) {
        appComponent.inject(this);
        eventBus.register(this);
    }

    @Override
    public void saveEventLoginResponse(EventLoginResponse eventLoginResponse) {
    }

    @Override
    public void setPrivateAppType(PrivateAppType privateAppType) {
    }

    @Override
    public PrivateAppType getPrivateAppType() {
        return null;
    }

    @Override
    public void requestEventLogin(String eventId, EventLoginCallback<EventLoginResponse> eventLoginCallback) {
        // A fresh UUID per call keeps concurrent requests from overwriting each other's callbacks,
        // even when they share the same event id.
        String requestId = UUID.randomUUID().toString();
        if (!eventLoginCallbacks.containsKey(requestId)) {
            eventLoginCallbacks.put(requestId, eventLoginCallback);
        }

        DebugLog.log("requestEventLogin:", eventId);
        api.sendMessage(eventId, requestId);
    }

    @Subscribe
    public void onEventLoginResponseRecieved(EventLoginResponseWrapper eventLoginResponseWrapper) {
        // Events whose request id is unknown are ignored. This covers responses to requests this
        // instance did not make and responses that were already handled.
        if (!eventLoginCallbacks.containsKey(eventLoginResponseWrapper.getRequestId())) {
            return;
        }
        final EventLoginCallback<EventLoginResponse> callback = eventLoginCallbacks.get(eventLoginResponseWrapper.getRequestId());
        if (ValidationUtils.isNull(callback)) {
            return;
        }

        // Any status other than SUCCESS is reported as an error, using the title and message
        // carried by the wrapper.
        if (eventLoginResponseWrapper.getResponseStatus() == JobStatus.SUCCESS) {
            callback.onSuccess(eventLoginResponseWrapper.getEventLoginResponse());
        } else {
            callback.onError(eventLoginResponseWrapper.getErrorTitle(), eventLoginResponseWrapper.getError());
        }

        // The entry is removed only after the callback returns, so each callback fires at most
        // once. If the callback throws, its entry is left in the map.
        eventLoginCallbacks.remove(eventLoginResponseWrapper.getRequestId());
    }

    @Subscribe
    public void onLeadsAppInitializationJobResponseRecieved(LeadsAppInitializationResponse leadsAppInitializationJobResponse) {
        if (!leadsCallbacks.containsKey(leadsAppInitializationJobResponse.getRequestId())) {
            return;
        }
        final LeadsAppInitCallback callback = leadsCallbacks.get(leadsAppInitializationJobResponse.getRequestId());
        if (ValidationUtils.isNull(callback)) {
            return;
        }

        // Any status other than SUCCESS, including one this code does not know, ends in onFailure.
        if (leadsAppInitializationJobResponse.getStatus() == LeadsAppInitializationResponse.LeadsInitStatus.SUCCESS) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }

        leadsCallbacks.remove(leadsAppInitializationJobResponse.getRequestId());
    }

    @Override
    public void requestLeadsAppInitialization(String rateSettingsId, LeadsAppInitCallback leadsAppInitCallback) {
        // This follows the same request-id scheme as requestEventLogin, but stores the callback in
        // a separate map and sends the job through updateSession instead.
        String requestId = UUID.randomUUID().toString();
        if (!leadsCallbacks.containsKey(requestId)) {
            leadsCallbacks.put(requestId, leadsAppInitCallback);
        }

        DebugLog.log("requestLeadsAppInitializationJob:", rateSettingsId);
        api.updateSession(rateSettingsId, requestId);
    }

}
