/*
 * Hosts a people or attendee listing inside a plain frame container, chosen by an int argument
 * where 1 means attendees and any other value means people. onCreateView reads that argument into
 * displayType and shows a PeopleListingPagerFragment for the matching resource type. The title
 * key, listing type and subtitle all branch on the same displayType. Until onCreateView has run,
 * displayType is still 0, so those methods report the people values.
 */
package com.norrilio.gevx2016.fragment.speakers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleListingPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ListingTypeFragment extends BaseBackStackFragment {

    public ArrayList<Person> items = new ArrayList<>();
    public int selectedIndex = 0;

    /**
     * Set only from the "display-type" argument in onCreateView. A value of 1 selects attendees; 0
     * and every other value select people.
     */
    private int displayType = 0;


    public ListingTypeFragment()
    {}

    /**
     * Stores the display type under "display-type". onCreateView reads it back from that key, so
     * the two strings must stay identical.
     */
    public static Fragment newInstance(int displayType)
    {
        Fragment fragment = new ListingTypeFragment();
        Bundle args = new Bundle();
        args.putInt("display-type", displayType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void injectComponent(FragmentComponent component) {
    }

    @Override protected List<ColoredView> getPrimaryItems() {
        return null;
    }

    @Override protected List<ColoredView> getSecondaryItems() {
        return null;
    }

    @Override protected void onResumeHook() {

    }

    @Override public String getTitleKey() {
        if( displayType == 1 )
            return ResourceType.ATTENDEES.getResourceName();
        else
            return ResourceType.PEOPLE.getResourceName();
    }

    @Override
    protected ResourceType getListingType() {
        if( displayType == 1 )
            return  ResourceType.ATTENDEES;
        else
            return  ResourceType.PEOPLE;
    }

    @Override
    public String getSubtitle() {
        if( displayType == 1 )
            return MenuManager.getInstance().getScreenTitle(ResourceType.ATTENDEES);
        else
            return MenuManager.getInstance().getScreenTitle(ResourceType.PEOPLE);
    }

    @Override public String getAnalyticsName() {
        return null;
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.root_container_framelayout, container, false);
        // With no arguments, no child fragment is shown and displayType keeps its value, so the
        // inflated container stays empty.
        if( getArguments() != null) {
            // A missing key falls back to 0, which gives the people listing.
            displayType = getArguments().getInt("display-type", 0);
            if( displayType == 1)
                showFragment(PeopleListingPagerFragment.newInstance(ResourceType.ATTENDEES), false);
            else
                showFragment(PeopleListingPagerFragment.newInstance(ResourceType.PEOPLE), false);
        }
        return view;
    }

}
