/*
 * Acts as PrivacyManager's callback and stores the last app it received. That stored app decides
 * whether fetch answers from memory or asks PrivacyManager again. Errors and completion are
 * ignored, so listeners hear only about successes.
 */
package com.norrilio.gevx2016.loaders.privateapps;

import com.norrilio.gevx2016.privacy.manager.PrivacyManager;
import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The event's private app for the main screen: fetch keeps a loaded app, refresh always reloads,
 * reset forgets it. Listeners get each loaded app.
 */
public class PrivateAppsController implements PrivacyManager.Callback<PrivateAppResponse> {

    public interface Listener {
        void onPrivateAppsUpdated(PrivateAppResponse privateApp);
    }

    private final PrivacyManager privacyManager;
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * The last app received, or null before the first load and after reset.
     */
    private PrivateAppResponse privateApp;

    @Inject
    public PrivateAppsController(PrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * When an app is held, listeners are notified again right away and no request is made.
     */
    public void fetch() {
        if (privateApp != null) {
            onSuccess(privateApp);
        } else {
            refresh();
        }
    }

    /**
     * Asks PrivacyManager even when an app is held; the answer replaces the held one in onSuccess.
     */
    public void refresh() {
        privacyManager.fetchPrivateApps(this);
    }

    /**
     * Does not notify listeners; the next fetch reloads.
     */
    public void reset() {
        privateApp = null;
    }

    @Override
    public void onSuccess(PrivateAppResponse result) {
        // Stored before listeners run, so a listener that calls fetch gets this app without a new
        // request.
        privateApp = result;
        // Iterates over a copy, so a listener may add or remove listeners during the call.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPrivateAppsUpdated(result);
        }
    }

    /**
     * No action on completion or error; a failed load leaves any held app in place.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Exception ex) {
    }
}
