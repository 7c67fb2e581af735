/*
 * create packs the navigation source and the optional menu id into the arguments. MenuFragment
 * reads them back each time it needs them instead of keeping fields. The item list and the
 * ArrayAdapter of names are rebuilt together in refreshMenuItems, so a tapped position points at
 * the same entry in both. A tap goes through LinkFragmentFactory, which picks the screen for the
 * item, and showFragment pushes that screen onto this fragment's stack.
 */
package com.norrilio.gevx2016.menus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.fragment.TrackableFragment;
import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.model.MenusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu lists: without a menu id the items behind the "More" tab, else the visible items of that
 * menu (a sub-menu). A tapped item opens on this screen's own stack.
 */
public class MenuFragmentFactory {

    public static Fragment create(NavigationSource source, String menuId) {
        Bundle args = new Bundle();
        // The enum travels as its ordinal, and onCreate turns it back with values()[ordinal].
        args.putInt("type", source.ordinal());
        args.putString("menu-id", menuId);
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class MenuFragment extends BaseBackStackFragment
            implements TrackableFragment, AdapterView.OnItemClickListener {
        private final List<MenuItem> items = new ArrayList<>();
        private ArrayAdapter<String> adapter;

        @Override
        protected void injectComponent(FragmentComponent component) {
        }

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            // Back blocking is on only when the list was created as MORE. This check uses the type
            // argument, while onItemClick decides by whether menu-id is null.
            setBlockingBack(NavigationSource.values()[getArguments().getInt("type")] == NavigationSource.MORE);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_menu_list, container, false);
            ListView list = (ListView) view.findViewById(R.id.list);
            // Created before refreshMenuItems, which fills it.
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
            list.setAdapter(adapter);
            list.setOnItemClickListener(this);
            refreshMenuItems();
            return view;
        }

        /** Also run when the server changes this menu. */
        @Override
        protected void refreshMenuItems() {
            // Cleared first so that a repeated refresh does not add the items a second time.
            items.clear();
            String menuId = menuId();
            if (menuId == null) {
                items.addAll(MenuManager.getInstance().getOverflowMenuItems());
            } else {
                // Every menu response with this id adds its visible items; a response whose items
                // are null is skipped.
                for (MenusResponse menu : MenuManager.getInstance().getMenusResponses()) {
                    if (menuId.equals(menu.getId()) && menu.getItems() != null) {
                        items.addAll(MenuManager.filterVisible(menu.getItems()).getItems());
                    }
                }
            }
            // Names are added in the same order as items, so an adapter position equals the index
            // into items.
            adapter.clear();
            for (MenuItem item : items) {
                adapter.add(item.getName());
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items of the More list open as MORE, and items of a sub-menu open as SUBMENU.
            NavigationSource source = menuId() == null ? NavigationSource.MORE : NavigationSource.SUBMENU;
            showFragment(LinkFragmentFactory.fragmentForItem(items.get(position), source), true);
        }

        @Override
        public String getScreenCategory() {
            return LinkFragmentFactory.ResourceType.MENUS.getResourceName();
        }

        @Override
        public String getScreenName() {
            return MenuManager.getInstance().getItemNameById(menuId());
        }

        @Override
        protected LinkFragmentFactory.ResourceType getScreenType() {
            return LinkFragmentFactory.ResourceType.MENUS;
        }

        private String menuId() {
            return getArguments().getString("menu-id");
        }
    }
}
