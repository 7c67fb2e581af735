/*
 * Shows the stored exhibitor groups as pages of a view pager, one listing per group, with tabs
 * only when there are several groups. The groups and the navigation source are read once in
 * onCreate, so groups stored later do not appear until the fragment is recreated. The pager
 * adapter picks each page's listing and column count from the groups and the company layout
 * setting.
 */
package com.norrilio.gevx2016.fragment.exhibitor.host;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.NavigationSource;
import com.norrilio.gevx2016.fragment.exhibitor.ExhibitorListingFragment;
import com.norrilio.gevx2016.model.CompanyGroup;
import com.norrilio.gevx2016.model.config.company.CompanyConfig;
import com.norrilio.gevx2016.widget.ActigageSmartTitleTabLayout;

import java.util.List;

/**
 * The exhibitor groups, one listing tab per group: a logo grid when the company config says
 * SIMPLE, a list otherwise. Pages the listings open are stacked over the tabs.
 */
public class ExhibitorHost extends BaseBackStackFragment {

    private NavigationSource type;
    private List<CompanyGroup> groups;

    public static ExhibitorHost create(NavigationSource type) {
        ExhibitorHost host = new ExhibitorHost();
        Bundle args = new Bundle();
        // Stored as its ordinal and turned back with values() in onCreate, so the enum's order
        // must stay stable for restored fragments.
        args.putInt("type", type.ordinal());
        host.setArguments(args);
        return host;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = NavigationSource.values()[getArguments().getInt("type")];
        groups = PrefsWrapper.getInstance().getExhibitorsContentList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_view_pager, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        ActigageSmartTitleTabLayout tabs = (ActigageSmartTitleTabLayout) view.findViewById(R.id.slidingTab);
        // The child fragment manager keeps the listing pages owned by this host.
        pager.setAdapter(new GroupPagerAdapter(getChildFragmentManager()));
        // With zero or one group the tab strip is hidden; two or more groups show one tab each.
        if (groups != null && groups.size() > 1) {
            tabs.setTabTextAppearance(R.style.MyCustomTabText);
            tabs.setupWithViewPager(pager);
            tabs.setMinTabWidth(groups.size());
        } else {
            tabs.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Without groups a single page shows the empty view.
     */
    class GroupPagerAdapter extends FragmentStatePagerAdapter {

        GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Never zero: with no groups there is still one page, which matches the empty branch
            // in getItem.
            return groups == null || groups.isEmpty() ? 1 : groups.size();
        }

        @Override
        public Fragment getItem(int position) {
            boolean grid = AppConfig.getInstance().getCompanyConfig().getLayoutTypeExhibitors() == CompanyConfig.LayoutType.SIMPLE;
            if (groups == null || groups.isEmpty()) {
                // The fourth argument is true only on this empty page, which has no title and one
                // column.
                return ExhibitorListingFragment.newInstance(null, 1, type, true, false);
            }
            // The SIMPLE layout gives 3 columns and any other layout gives 1; for example, three
            // groups in the SIMPLE layout give three pages of 3 columns each.
            return ExhibitorListingFragment.newInstance(groups.get(position).getTitle(), grid ? 3 : 1, type, false, false);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return groups == null || groups.isEmpty() ? "" : groups.get(position).getTitle();
        }
    }
}
