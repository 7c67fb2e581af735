/*
 * Runnable that hands the floor plans from a response wrapper to the fragment's showFloorPlan when
 * run.
 */
package com.norrilio.gevx2016.maps;

import com.norrilio.gevx2016.engine.api.model.FloorPlanResponseWrapper;
import com.norrilio.gevx2016.model.MapResponse;

import java.util.List;

class FloorPlanUpdater implements Runnable {
    final FloorPlanFragment fragment;
    final FloorPlanResponseWrapper wrapper;

    FloorPlanUpdater(FloorPlanFragment fragment, FloorPlanResponseWrapper wrapper) {
        this.fragment = fragment;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // A null wrapper ends the run without touching the fragment.
        if (wrapper == null) {
            return;
        }
        List<MapResponse> floorPlans = wrapper.getFloorPlans();
        // floorPlanState is read when run() executes, not when the updater is built.
        fragment.showFloorPlan(fragment.floorPlanState, floorPlans);
    }
}
