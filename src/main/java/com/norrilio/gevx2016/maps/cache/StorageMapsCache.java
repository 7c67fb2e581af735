/*
 * MapsCache backed by PrefsWrapper. Reads and clears run on the calling thread, while store hands
 * the write to an executor through SaveMapsTask. Timestamps are kept under the MAPS resource type
 * through the PrefsWrapper singleton, not the storage field.
 */
package com.norrilio.gevx2016.maps.cache;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.model.MapResponse;

import java.util.Date;
import java.util.List;

public class StorageMapsCache implements MapsCache {
    final Object lock = new Object();
    PrefsWrapper storage;
    private AppExecutors executors;

    public StorageMapsCache(PrefsWrapper storage, AppExecutors executors) {
        this.storage = storage;
        this.executors = executors;
    }

    @Override
    public void load(String mapId, Callback<List<MapResponse>> callback) {
        List<MapResponse> floorPlans = storage.getFloorPlans();
        // The callback fires before load returns. A missing list becomes onError with a bare
        // Exception.
        if (floorPlans != null)
            callback.onSuccess(floorPlans);
        else
            callback.onError(new Exception());
    }

    @Override
    public void clear() {
        storage.setFloorPlans((List) null);
    }

    @Override
    public void store(List<MapResponse> list) {
        // A null list is ignored. The write runs later on the executor, so a getFloorPlans call
        // right after store can still return the old list.
        if (list != null) {
            SaveMapsTask saveTask = new SaveMapsTask(this, list);
            executors.getExecutor().execute(saveTask);
        }
    }

    @Override
    public Date getLastUpdated() {
        return PrefsWrapper.getInstance().getLastUpdated(LinkFragmentFactory.ResourceType.MAPS);
    }

    @Override
    public void setLastUpdated(Date lastUpdated) {
        PrefsWrapper.getInstance().setLastUpdated(LinkFragmentFactory.ResourceType.MAPS, lastUpdated);
    }
}
