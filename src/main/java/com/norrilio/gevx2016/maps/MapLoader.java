/*
 * Starts a load for one map id through a MapsCache, passing a MapLoadCallback bound to this
 * loader, and can wipe that cache.
 */
package com.norrilio.gevx2016.maps;

import com.norrilio.gevx2016.maps.cache.MapsCache;

import java.util.UUID;

public class MapLoader implements MapLoadable {

    final String uuid;
    MapLoadListener listener;
    private String mapId;
    private MapsCache mapRepository;

    public MapLoader(String mapId, MapsCache mapRepository, MapLoadListener listener) {
        this.mapId = mapId;
        this.mapRepository = mapRepository;
        this.listener = listener;
        // Each loader gets its own random id when it is built.
        this.uuid = UUID.randomUUID().toString();
    }

    public void clearCache() {
        mapRepository.clear();
    }

    public void loadMaps() {
        mapRepository.load(mapId, new MapLoadCallback(this));
    }
}
