/*
 * Contract for the map cache layers: load reports through a Callback matched by its key, clear and
 * store manage the held list, and timestamps come from LastUpdatedStore.
 */
package com.norrilio.gevx2016.maps.cache;

import com.norrilio.gevx2016.LastUpdatedStore;
import com.norrilio.gevx2016.model.MapResponse;

import java.util.List;

public interface MapsCache extends LastUpdatedStore {

    void load(String mapId, Callback<List<MapResponse>> callback);

    void clear();

    void store(List<MapResponse> maps);

    public interface Callback<T> {

        // Key used to match responses to pending callbacks
        String getKey();

        /**
         * onSuccess always takes a list of MapResponse, whatever T the callback declares.
         */
        void onSuccess(List<MapResponse> mapList);

        void onError(Exception exception);
    }
}
