/*
 * In-memory layer over a local and a remote MapsCache. load answers from memory while that copy is
 * fresh. Otherwise, if the data is stale, it asks the remote cache through RefreshCallback; if
 * not, it reads the local cache through CacheHitCallback. Both callbacks call storeMaps, which
 * refills memory and clears expired. RefreshCallback also rewrites the local copy and its
 * timestamp.
 */
package com.norrilio.gevx2016.maps.cache;

import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.MapResponse;
import com.norrilio.gevx2016.sync.UpdateTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpiringMapsCache implements MapsCache {
    private final MapsCache localCache;
    private final MapsCache remoteCache;
    private LinkedHashMap<String, MapResponse> mapsById;
    private List<MapsCache.Callback> pendingCallbacks = new ArrayList<MapsCache.Callback>();
    private UpdateTracker timestampStore;
    private boolean expired = true;      // true while no maps are held in memory

    public ExpiringMapsCache(MapsCache localCache, MapsCache remoteCache, UpdateTracker timeStore) {
        this.localCache = localCache;
        this.remoteCache = remoteCache;
        this.timestampStore = timeStore;
    }

    final void replaceCache(List<MapResponse> responses) {
        // Clear runs before store. With StorageMapsCache the clear is a synchronous write while
        // store runs on the executor, so the new list lands after the clear.
        localCache.clear();
        localCache.store(responses);
    }

    public boolean isStale() {
        Date remoteLastUpdated = MenuManager.getInstance().getLastUpdated(getCacheKey());
        Date localLastUpdated = getLastUpdated();
        UpdateTracker.checkOutdated(getCacheKey(), localLastUpdated, remoteLastUpdated);
        boolean containsTimestamp = timestampStore.hasTimestamp(getCacheKey());
        // Stale when no timestamp is recorded for MAPS, or when UpdateTracker judges the local
        // date outdated against the one MenuManager holds.
        return !containsTimestamp || UpdateTracker.isOutdated(localLastUpdated, remoteLastUpdated);
    }

    final void fetchRemote(String mapId, MapsCache.Callback callback) {
        localCache.load(mapId, new CacheHitCallback(this, callback));
    }

    @Override
    public void clear() {
        if (mapsById != null) {
            mapsById.clear();
        }
        // Only the memory copy is dropped; the local cache keeps its data, so the next load goes
        // through the stale check.
        expired = true;
    }

    public LinkFragmentFactory.ResourceType getCacheKey() {
        return LinkFragmentFactory.ResourceType.MAPS;
    }

    @Override
    public void load(String fragment, MapsCache.Callback<List<MapResponse>> callback) {
        if (!expired && mapsById != null) {
            if (callback != null) {
                // The caller gets a new ArrayList, so changes to it do not reach mapsById.
                callback.onSuccess(new ArrayList(mapsById.values()));
            }
            removeCallback(callback);
        } else if (expired && isStale()) {
            remoteCache.load(fragment, new RefreshCallback(this, callback, fragment));
        } else {
            fetchRemote(fragment, callback);
        }
    }

    @Override
    public void store(List<MapResponse> list) {
    }

    void storeMaps(List<MapResponse> list) {
        if (mapsById == null) {
            mapsById = new LinkedHashMap<String, MapResponse>();
        }
        mapsById.clear();
        // With duplicate ids the later entry wins but keeps the first one's position. For ids a,
        // b, a the map holds the second a, then b.
        for (MapResponse mapResponse : list) {
            mapsById.put(mapResponse.getId(), mapResponse);
        }
        expired = false;
    }

    void removeCallback(MapsCache.Callback<List<MapResponse>> callback) {
        if (callback == null) {
            return;
        }
        Iterator<MapsCache.Callback> iterator = pendingCallbacks.iterator();
        while (iterator.hasNext()) {
            MapsCache.Callback callback1 = iterator.next();
            if (callback1.getKey().equalsIgnoreCase(callback.getKey())) {
                iterator.remove();
            }
        }
    }

    @Override
    public Date getLastUpdated() {
        return localCache.getLastUpdated();
    }

    @Override
    public void setLastUpdated(Date date) {
        localCache.setLastUpdated(date);
        timestampStore.markUpdated(LinkFragmentFactory.ResourceType.MAPS);
    }
}
