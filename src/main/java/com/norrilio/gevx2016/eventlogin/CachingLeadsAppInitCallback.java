/*
 * Passes both outcomes of a leads app initialization request straight to the wrapped callback, in
 * the same order they arrive. Nothing is stored for this request.
 */
package com.norrilio.gevx2016.eventlogin;

class CachingLeadsAppInitCallback implements EventLoginDataSource.LeadsAppInitCallback {

    final CachingEventLoginDataSource cachingSource;

    final EventLoginDataSource.LeadsAppInitCallback callback;

    CachingLeadsAppInitCallback(CachingEventLoginDataSource cachingSource,
                              EventLoginDataSource.LeadsAppInitCallback callback) {
        this.cachingSource = cachingSource;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
    }
}
