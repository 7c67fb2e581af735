/*
 * Background job that copies a map list while holding the cache's lock, then writes the copy to
 * the cache's storage after releasing it.
 */
package com.norrilio.gevx2016.maps.cache;

import com.norrilio.gevx2016.common.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

class SaveMapsTask implements Runnable {
    final StorageMapsCache cache;
    final List maps;

    SaveMapsTask(StorageMapsCache cache1, List list) {
        cache = cache1;
        maps = list;
    }

    @Override
    public void run() {
        List list = null;
        synchronized (cache.lock) {
            // An empty list writes nothing, so this task never replaces stored plans with an empty
            // list.
            if (ValidationUtils.isEmptyCollection(maps)) {
                return;
            }
            list = new ArrayList(maps);
        }
        cache.storage.setFloorPlans(list);
        return;
    }
}
