package com.norrilio.gevx2016.maps;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;
import com.norrilio.gevx2016.engine.api.model.FloorPlanResponseWrapper;
import com.norrilio.gevx2016.fragment.BaseFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.maps.cache.MapsCache;
import com.norrilio.gevx2016.model.MapResponse;
import com.squareup.otto.Bus;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One floor plan at full size with pinch zoom. The event's maps come through a MapLoader (usually
 * from the cache the list filled); the one with this fragment's map id is shown.
 */
public class FloorPlanFragment extends BaseFragment implements MapLoadListener {

    JobDispatcher jobDispatcher;
    Bus secondEventBus;
    PrefsWrapper prefsWrapper;

    /** Id of the map shown. */
    String floorPlanState;
    ImageView mImageView;
    PhotoViewAttacher imageAttacher;
    private ProgressBar progressBar;

    public static FloorPlanFragment newInstance(String mapId) {
        FloorPlanFragment fragment = new FloorPlanFragment();
        Bundle args = new Bundle();
        args.putString("map-id", mapId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        floorPlanState = getArguments().getString("map-id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floor_plan, container, false);
        mImageView = (ImageView) view.findViewById(R.id.floor_plan_image);
        progressBar = (ProgressBar) view.findViewById(R.id.floor_plan_progress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MapsCache mapsCache = getHostComponent().getModule().get(MapsCache.class);
        new MapLoader(appInfo.getEventId(), mapsCache, this).loadMaps();
    }

    @Override
    public void onMapsLoaded(FloorPlanResponseWrapper response) {
        if (isAdded()) {
            getActivity().runOnUiThread(new FloorPlanUpdater(this, response));
        }
    }

    /** Loads the plan with the given id at full size; an unknown id leaves the screen empty. */
    void showFloorPlan(String mapId, List<MapResponse> floorPlans) {
        for (MapResponse map : floorPlans) {
            if (map.getId().equals(mapId)) {
                new MapImageDisplayer(this, map).run();
                return;
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    /** The plan is on screen: pinch zoom is attached to it. */
    void onMapLoaded(Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        new FloorPlanImageListener(this).onLoadingComplete(null, mImageView, bitmap);
    }

    @Override
    public String getTitle() {
        return MenuManager.getInstance().getScreenTitle(ResourceType.MAPS);
    }
}
