/*
 * Drives login by event code. startLogin shows loading and asks EventLoginDataSource to log in,
 * passing an EventLoginResultCallback that calls back into handleLoginSuccess or loadEventDetails.
 * handleLoginSuccess stores the event code, private app type and event detail, then tells the view
 * to finish and navigate. loadEventDetails stores the event detail and starts a second request,
 * whose EventDetailsCallback reports back to the view. The view field is package-visible because
 * both callbacks reach it through the presenter.
 */
package com.norrilio.gevx2016.activity.event;

import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.norrilio.gevx2016.privacy.manager.PrivacyManager;

public class EventLoginPresenter implements EventLoginContract {
    final EventLoginView view;
    private final EventLoginDataSource eventService;
    private final PrivacyManager privacyStore;

    public EventLoginPresenter(EventLoginView view, EventLoginDataSource eventService, PrivacyManager privacyStore) {
        this.view = view;
        this.eventService = eventService;
        this.privacyStore = privacyStore;
    }

    public void startLogin(String eventCode) {
        this.view.showLoading();
        this.view.setLoading(true);
        this.eventService.requestEventLogin(eventCode, new EventLoginResultCallback(this, eventCode));
    }

    /**
     * Clears loading first. The event code, private app type and global event detail are all set
     * before the view is told to complete and navigate.
     */
    final void handleLoginSuccess(EventLoginResponse response, String eventCode) {
        this.view.setLoading(false);
        this.privacyStore.setEventCode(eventCode);
        this.eventService.setPrivateAppType(response.getPrivateAppType());
        AppInfo.getInstance().setEventDetail(response.getEventDetail());
        this.view.onLoginComplete();
        this.view.navigateToEventHome();
    }

    /**
     * Taken when the feature flag is on, and it stores neither the event code nor the app type.
     * getEventDetail() must be non-null, or getId() throws after the detail has already been
     * stored.
     */
    void loadEventDetails(EventLoginResponse response) {
        AppInfo.getInstance().setEventDetail(response.getEventDetail());
        String eventId = response.getEventDetail().getId();
        this.eventService.requestLeadsAppInitialization(eventId, new EventDetailsCallback(this));
    }
}
