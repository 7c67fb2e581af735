/*
 * Reports the outcome of the leads-app initialization request started by
 * EventLoginPresenter.loadEventDetails back to the presenter's view. Both outcomes clear the
 * loading state first, and a failure also signals the error and shows a fixed "Event Login Failed"
 * message.
 */
package com.norrilio.gevx2016.activity.event;

import com.norrilio.gevx2016.eventlogin.EventLoginDataSource;

class EventDetailsCallback implements EventLoginDataSource.LeadsAppInitCallback {
    final EventLoginPresenter presenter;

    EventDetailsCallback(EventLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        this.presenter.view.setLoading(false);
        this.presenter.view.onEventDetailsError();
        this.presenter.view.showError("Event Login Failed", "Failed to fetch event details");
    }

    @Override
    public void onSuccess() {
        this.presenter.view.setLoading(false);
        this.presenter.view.onEventDetailsLoaded();
    }
}
