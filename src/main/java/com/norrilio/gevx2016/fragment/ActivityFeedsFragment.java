/*
 * Container fragment that shows one web page inside its own back stack. newInstance() copies the
 * menu item's name and link id into the arguments; onViewCreated rebuilds a MenuItem from them and
 * shows a WebContentFragment as its child, and the same name doubles as the analytics screen name.
 */
package com.norrilio.gevx2016.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.model.LinkItem;
import com.norrilio.gevx2016.model.MenuItem;

/**
 * The Twitter collection tab: a container showing the collection's page (the link id is its
 * address); drawer entries are pushed onto it directly.
 */
public class ActivityFeedsFragment extends BaseBackStackFragment implements TrackableFragment {

    public static ActivityFeedsFragment newInstance(MenuItem menuItem) {
        Bundle args = new Bundle();
        // Only the name and link id are carried through the arguments; any other field of the menu
        // item is lost.
        args.putString("name", menuItem.getName());
        args.putString("url", menuItem.getLink().id);
        ActivityFeedsFragment fragment = new ActivityFeedsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Just a frame for child fragments; the page itself arrives through showFragment in
        // onViewCreated.
        return inflater.inflate(R.layout.root_container_framelayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MenuItem is rebuilt from the saved arguments, so recreating the fragment does not
        // need the original item.
        MenuItem item = new MenuItem();
        item.setName(getArguments().getString("name"));
        item.setLink(new LinkItem());
        item.getLink().id = getArguments().getString("url");
        // The page reports under this container's category so analytics group it with the tab.
        showFragment(WebContentFragment.create(item, getScreenCategory()), false);
    }

    @Override
    public String getScreenCategory() {
        return LinkFragmentFactory.ResourceType.TWITTER_COLLECTION.getResourceName();
    }

    @Override
    public String getScreenName() {
        // Screen name comes from the arguments, so it needs the fragment to have been made by
        // newInstance().
        return getArguments().getString("name");
    }
}
