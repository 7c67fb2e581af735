/*
 * Lists the stored featured items that AppUtils.isFeaturedVisible accepts, sorted by ascending
 * order, as plain titles in a ListView. The items field holds the same filtered, sorted list the
 * adapter is filled from, so a clicked row position maps straight to its item. A tap asks
 * FeaturedDetailFactory for the matching fragment and hands it to showFragment on this container.
 */
package com.norrilio.gevx2016.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppUtils;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.TrackableFragment;
import com.norrilio.gevx2016.model.FeaturedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The event's home: its featured items inside their publish window, in their order. A tapped item
 * opens on this screen's stack.
 */
public class FeaturedListFragment extends BaseBackStackFragment
        implements TrackableFragment, AdapterView.OnItemClickListener {
    /**
     * Rebuilt on each onCreateView and kept in step with the adapter rows; onItemClick indexes
     * into it by position.
     */
    private final List<FeaturedItem> items = new ArrayList<>();

    /**
     * No injected fields are needed here, so the component is ignored.
     */
    @Override
    protected void injectComponent(FragmentComponent component) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
        // Cleared first so a recreated view does not append the previous rows again.
        items.clear();
        List<FeaturedItem> stored = PrefsWrapper.getInstance().getFeaturedItems();
        if (stored != null) {
            for (FeaturedItem item : stored) {
                if (AppUtils.isFeaturedVisible(item)) {
                    items.add(item);
                }
            }
        }
        Collections.sort(items, new Comparator<FeaturedItem>() {
            @Override
            public int compare(FeaturedItem a, FeaturedItem b) {
                // Ascending by order: for orders 1 and 3 this yields 1 minus 3, so -2, and order 1
                // sorts first; Collections.sort is stable, so equal orders keep their stored
                // order.
                return a.getOrder() - b.getOrder();
            }
        });
        // Rows show titles only; the adapter is filled in the order of items so positions line up.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        for (FeaturedItem item : items) {
            adapter.add(item.getTitle());
        }
        ListView list = (ListView) view.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items, which matches the adapter because both were filled in the
        // same order; the factory then looks the item up again by id.
        showFragment(FeaturedDetailFactory.instance.create(items.get(position).getId()), true);
    }

    @Override
    public String getScreenCategory() {
        // Analytics category is the featured resource type's name, while the screen name stays
        // null.
        return LinkFragmentFactory.ResourceType.FEATUREDS.getResourceName();
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
