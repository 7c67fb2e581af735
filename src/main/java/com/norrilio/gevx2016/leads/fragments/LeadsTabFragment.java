/*
 * Tab container for the leads screen: it inflates an empty frame layout and, once the view exists,
 * shows a LeadsListingFragment inside it through showFragment. newInstance stores the navigation
 * source as an enum ordinal in the arguments, and onCreate turns it back into a flag that blocks
 * back navigation when the tab was opened from MORE. The title, menu, toolbar and action-bar
 * values are fixed or empty.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;

import java.util.List;

import com.norrilio.gevx2016.activity.theme.ColoredView;

public class LeadsTabFragment extends BaseBackStackFragment {

    /**
     * Creates the tab, remembering where it was opened from.
     */
    public static LeadsTabFragment newInstance(LinkFragmentFactory.NavigationSource src) {
        LeadsTabFragment f = new LeadsTabFragment();
        Bundle b = new Bundle();
        // Because the ordinal is stored, NavigationSource values must keep their order between
        // writing and reading; for example, a source at ordinal 2 is read back as values()[2].
        b.putInt("type", src.ordinal());
        f.setArguments(b);
        return f;
    }

    /** Returns the tracking name */
    @Override
    public String getTrackingName() {
        return LinkFragmentFactory.ResourceType.LEADS.getResourceName();
    }

    @Override
    protected LinkFragmentFactory.ResourceType getScreenType() {
        return LinkFragmentFactory.ResourceType.LEADS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Without arguments, setBlockingBack is not called at all.
        if (arguments != null) {
            int type = arguments.getInt("type");
            // getInt returns 0 for a missing key, which maps to the first NavigationSource.
            boolean blockingBack = LinkFragmentFactory.NavigationSource.values()[type] == LinkFragmentFactory.NavigationSource.MORE;
            setBlockingBack(blockingBack);
        }
    }

    @Override
    public String getActionBarTitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.LEADS);
    }

    // region BaseFragment overrides

    @Override
    protected List<ColoredView> getMenuItems() {
        return null;
    }

    @Override
    protected List<ColoredView> getToolbarItems() {
        return null;
    }

    @Override
    protected void setupActions() {

    }

    @Override
    protected void injectComponent(FragmentComponent c) {
        c.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.root_container_framelayout,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new LeadsListingFragment is created each time this view is created.
        showFragment(LeadsListingFragment.newInstance(), false);
    }

}
