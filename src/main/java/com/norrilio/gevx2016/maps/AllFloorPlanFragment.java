/*
 * Builds a list of plan rows over a list the adapter shares. The list is filled when MapLoader
 * reports the maps, and a tap pushes a FloorPlanFragment for the tapped plan. The screen starts
 * empty, and the list's empty view shows until the first answer.
 */
package com.norrilio.gevx2016.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.engine.api.model.FloorPlanResponseWrapper;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.maps.cache.MapsCache;
import com.norrilio.gevx2016.model.MapResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's floor plans; a tap opens one on this screen's own stack. Each opening drops the maps
 * held in memory, so the cache serves the stored ones, or the server's once they have expired.
 */
public class AllFloorPlanFragment extends BaseBackStackFragment implements MapLoadListener, AdapterView.OnItemClickListener {

    /**
     * Backing list shared with the adapter; it is changed in place so the adapter sees each
     * update.
     */
    private final List<MapResponse> floorPlans = new ArrayList<>();
    private ArrayAdapter<MapResponse> adapter;

    /**
     * The source is stored by ordinal because a Bundle holds ints, not enums; onCreate turns it
     * back with values().
     */
    public static AllFloorPlanFragment create(NavigationSource source) {
        Bundle args = new Bundle();
        args.putInt("type", source.ordinal());
        AllFloorPlanFragment fragment = new AllFloorPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Blocking-back is set only when the screen was opened from MORE.
        setBlockingBack(NavigationSource.values()[getArguments().getInt("type")] == NavigationSource.MORE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_floor_plans, container, false);
        ListView list = (ListView) view.findViewById(R.id.floor_plan_list);
        list.setEmptyView(view.findViewById(R.id.floor_plan_empty));
        // The adapter wraps floorPlans itself, so clear and addAll followed by
        // notifyDataSetChanged refresh the rows.
        adapter = new ArrayAdapter<MapResponse>(getContext(), R.layout.item_floor_plan, floorPlans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycles a row view when the list offers one and inflates a new row only when
                // needed.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.item_floor_plan, parent, false);
                ((TextView) row.findViewById(R.id.floor_plan_name)).setText(getString(R.string.floor_plan_name, position + 1));
                // The thumbnail loads asynchronously from the map's URL.
                ImageLoader.getInstance().displayImage(getItem(position).getMapUrl(),
                        (ImageView) row.findViewById(R.id.floor_plan_thumbnail));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cache comes from the host component's module, so this screen and the plan screen it
        // opens share it.
        MapLoader mapLoader = new MapLoader(appInfo.getEventId(), getHostComponent().getModule().get(MapsCache.class), this);
        // Cleared before loading, as the class comment describes, and before loadMaps so the load
        // cannot be answered from memory.
        mapLoader.clearCache();
        mapLoader.loadMaps();
    }

    @Override
    public void onMapsLoaded(FloorPlanResponseWrapper response) {
        // A reply that arrives after the fragment is detached is dropped, so no view is touched
        // without a context.
        if (!isAdded()) {
            return;
        }
        // Each answer replaces the list, so duplicate replies do not duplicate rows.
        floorPlans.clear();
        floorPlans.addAll(response.getFloorPlans());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes floorPlans, which matches the adapter's rows. The true flag is
        // handed to showFragment with the new fragment.
        showFragment(FloorPlanFragment.newInstance(floorPlans.get(position).getId()), true);
    }

    @Override
    public String getTitle() {
        // The title comes from the menu set-up, so it matches the name of the maps menu item.
        return MenuManager.getInstance().getScreenTitle(ResourceType.MAPS);
    }
}
