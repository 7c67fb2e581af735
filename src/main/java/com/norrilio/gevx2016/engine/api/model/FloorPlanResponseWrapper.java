/*
 * Holds the list of map responses passed to the constructor and returns that same reference;
 * nothing copies or checks it.
 */
package com.norrilio.gevx2016.engine.api.model;

import com.norrilio.gevx2016.model.MapResponse;

import java.util.List;

public class FloorPlanResponseWrapper {
    private final List<MapResponse> floorPlans;

    public FloorPlanResponseWrapper(List<MapResponse> floorPlans) {
        this.floorPlans = floorPlans;
    }

    public List<MapResponse> getFloorPlans() {
        return floorPlans;
    }
}
