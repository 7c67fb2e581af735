/*
 * Receives the event login result for one event code and routes it into the presenter. On success
 * the view is notified, then FeatureFlags.isEnabled() chooses between loading event details and
 * finishing login directly. On error, loading is cleared and the title and message are shown as
 * given.
 */
package com.norrilio.gevx2016.activity.event;

import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;
import com.norrilio.gevx2016.util.FeatureFlags;

class EventLoginResultCallback implements EventLoginDataSource.EventLoginCallback<EventLoginResponse> {
    final EventLoginPresenter presenter;
    final String eventCode;

    EventLoginResultCallback(EventLoginPresenter presenter, String eventCode) {
        this.presenter = presenter;
        this.eventCode = eventCode;
    }

    @Override
    public void onSuccess(EventLoginResponse response) {
        presenter.view.onLoginResponseReceived();
        if (FeatureFlags.isEnabled()) {
            presenter.loadEventDetails(response);
        } else {
            presenter.handleLoginSuccess(response, eventCode);
        }
    }

    @Override
    public void onError(String errorTitle, String errorMessage) {
        presenter.view.setLoading(false);
        presenter.view.showError(errorTitle, errorMessage);
    }
}
