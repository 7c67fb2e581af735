/*
 * Defines the contract shared by the remote repository, the local preferences source and the
 * caching wrapper. Request methods return immediately and report their results later through the
 * callback objects. The save and get methods work on stored state.
 */
package com.norrilio.gevx2016.eventlogin;

import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.privacy.model.PrivateAppType;

public interface EventLoginDataSource {
    void saveEventLoginResponse(EventLoginResponse eventLoginResponse);

    void setPrivateAppType(PrivateAppType privateAppType);

    PrivateAppType getPrivateAppType();

    /**
     * Implementations call either onSuccess or onError for a request, and the repository removes
     * the callback once one of them has run.
     */
    interface EventLoginCallback<T> {
        public void onSuccess(T eventLoginResponse);

        public void onError(String errorTitle, String error);
    }

    interface LeadsAppInitCallback {
        public void onFailure();

        public void onSuccess();
    }

    void requestEventLogin(String eventId, EventLoginCallback<EventLoginResponse> eventLoginCallback);

    void requestLeadsAppInitialization(String id, LeadsAppInitCallback leadsAppInitCallback);
}
