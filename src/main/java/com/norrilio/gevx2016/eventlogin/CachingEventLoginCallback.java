/*
 * Wraps a caller's login callback so that a successful response is persisted through the caching
 * data source before the caller hears about it. When the private-app-type feature flag is on, the
 * response's private app type is stored as well. Errors pass straight through, and nothing is
 * cached for them.
 */
package com.norrilio.gevx2016.eventlogin;

import com.norrilio.gevx2016.engine.api.model.EventLoginResponse;
import com.norrilio.gevx2016.util.FeatureFlags;

class CachingEventLoginCallback implements EventLoginDataSource.EventLoginCallback<EventLoginResponse> {

    final CachingEventLoginDataSource cachingSource;

    final EventLoginDataSource.EventLoginCallback callback;

    CachingEventLoginCallback(CachingEventLoginDataSource cachingSource,
                                     EventLoginDataSource.EventLoginCallback callback) {
        this.cachingSource = cachingSource;
        this.callback = callback;
    }

    @Override
    public void onSuccess(EventLoginResponse response) {
        // Saving comes before callback.onSuccess, so code the caller runs on success can already
        // read the cached response.
        cachingSource.saveEventLoginResponse(response);
        if (FeatureFlags.isPrivateAppTypeEnabled()) {
            cachingSource.setPrivateAppType(response.getPrivateAppType());
        }
        callback.onSuccess(response);
    }

    @Override
    public void onError(String errorTitle, String error) {
        callback.onError(errorTitle, error);
    }
}
