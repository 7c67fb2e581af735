package com.norrilio.gevx2016.events;

import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;

/**
 * Outcome of the app initialization, posted on the bus for the splash and error screens. The
 * private app is filled in by PrivateAppJob.
 */
public class InitResult {

    public enum InitStatus {
        SUCCESS, FAIL, EVENT_NOT_PUBLISHED, MENUS_NOT_PUBLISHED
    }

    private InitStatus status;
    private String message;
    private PrivateAppResponse privateApp;

    public InitResult() {
    }

    public InitResult(InitStatus status) {
        this.status = status;
    }

    public InitResult(InitStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    public InitStatus getStatus() {
        return status;
    }

    public void setStatus(InitStatus status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public PrivateAppResponse getPrivateApp() {
        return privateApp;
    }

    public void setPrivateApp(PrivateAppResponse privateApp) {
        this.privateApp = privateApp;
    }
}
