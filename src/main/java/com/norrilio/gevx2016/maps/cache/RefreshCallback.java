/*
 * Handles the remote answer for ExpiringMapsCache. On success it refreshes memory, the local copy
 * and its timestamp before notifying the caller. On failure it falls back to reading the local
 * cache for the same caller.
 */
package com.norrilio.gevx2016.maps.cache;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.model.MapResponse;

import java.util.List;

class RefreshCallback implements MapsCache.Callback<List<MapResponse>> {
    final ExpiringMapsCache owner;
    final MapsCache.Callback delegate;
    final String mapsKey;

    RefreshCallback(ExpiringMapsCache mapsCache, MapsCache.Callback callback, String remoteKey) {
        owner = mapsCache;
        delegate = callback;
        mapsKey = remoteKey;
    }

    @Override
    public void onError(Exception exception) {
        owner.fetchRemote(mapsKey, delegate);
    }

    @Override
    public void onSuccess(List<MapResponse> list) {
        owner.storeMaps(list);
        owner.replaceCache(list);
        // The local timestamp is set to the remote date from MenuManager, the same date isStale
        // compares against.
        owner.setLastUpdated(MenuManager.getInstance().getLastUpdated(owner.getCacheKey()));
        if (delegate != null) {
            delegate.onSuccess(list);
        }
        owner.removeCallback(delegate);
    }

    @Override
    public String getKey() {
        String str = "";
        // A null delegate gives an empty key.
        if (delegate != null) {
            str = delegate.getKey();
        }
        return str;
    }
}
