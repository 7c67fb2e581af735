package com.norrilio.gevx2016.maps;

import com.norrilio.gevx2016.engine.api.model.FloorPlanResponseWrapper;

/**
 * Gets the event's floor plans once a MapLoader has them.
 */
public interface MapLoadListener {

    void onMapsLoaded(FloorPlanResponseWrapper response);
}
