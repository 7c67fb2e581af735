package com.norrilio.gevx2016.maps;

import com.norrilio.gevx2016.engine.api.model.FloorPlanResponseWrapper;
import com.norrilio.gevx2016.maps.cache.MapsCache;
import com.norrilio.gevx2016.model.MapResponse;

import java.util.List;

/**
 * Hands the maps of one load to the loader's listener. The loader's uuid is the key, so replies
 * meant for another loader are not taken.
 */
class MapLoadCallback implements MapsCache.Callback<List<MapResponse>> {
    final MapLoader loader;

    MapLoadCallback(MapLoader loader) {
        this.loader = loader;
    }

    @Override
    public String getKey() {
        return loader.uuid;
    }

    @Override
    public void onSuccess(List<MapResponse> mapList) {
        loader.listener.onMapsLoaded(new FloorPlanResponseWrapper(mapList));
    }

    @Override
    public void onError(Exception exception) {
        // the caches fall back to the stored maps and report no error
    }
}
