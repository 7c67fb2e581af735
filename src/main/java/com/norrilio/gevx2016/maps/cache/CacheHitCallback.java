/*
 * Wraps a caller's callback for reads from ExpiringMapsCache's local cache. A successful read
 * fills the in-memory map copy, notifies the caller and drops the caller's pending entry.
 */
package com.norrilio.gevx2016.maps.cache;

import com.norrilio.gevx2016.model.MapResponse;

import java.util.List;

class CacheHitCallback implements MapsCache.Callback<List<MapResponse>> {

    final ExpiringMapsCache owner;
    final MapsCache.Callback delegate;

    CacheHitCallback(ExpiringMapsCache expiringCache, MapsCache.Callback delegteCallback) {
        owner = expiringCache;
        delegate = delegteCallback;
    }

    @Override
    public void onError(Exception e) {
        //ignore
    }

    @Override
    public void onSuccess(List<MapResponse> list) {
        owner.storeMaps(list);
        if (delegate != null) {
            delegate.onSuccess(list);
        }
        owner.removeCallback(delegate);
    }

    @Override
    public String getKey() {
        return delegate.getKey();
    }
}
