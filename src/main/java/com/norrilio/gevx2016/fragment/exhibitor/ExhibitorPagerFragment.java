/*
 * Shows a group of exhibitors as swipeable detail pages, one per company. onCreate reads the group
 * title and starting index from the arguments and injects dependencies. onCreateView inflates the
 * pager and tab strip, builds the adapter and asks the repository for that group's companies.
 * CompanyListLoadCallback then sorts the list, fills the adapter and moves to the starting page,
 * and PageChangeTracker updates exhibitorIndex and analytics as the user swipes. The companies
 * list and exhibitorIndex are the state these helper classes share through the package-private
 * fields.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actigage.leads.R;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.common.AnalyticsTracker;
import com.norrilio.gevx2016.common.MenuManager;
import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory;
import com.norrilio.gevx2016.fragment.NestedFragment;
import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorRepository;
import com.norrilio.gevx2016.di.component.FragmentComponent;
import com.norrilio.gevx2016.model.Company;
import com.norrilio.gevx2016.widget.ActigageSmartTitleTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExhibitorPagerFragment extends BaseBackStackFragment
    implements NestedFragment
{
    public static interface Callbacks
    {
    }
    
    /**
     * Pages over its own companies list, which CompanyListLoadCallback sets to the fragment's
     * sorted list.
     */
    class ExhibitorPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
    {

        @Override
        public int getCount()
        {
            int i;
            // Before setCompanies is called this list is null, and the pager then reports zero
            // pages instead of throwing.
            if(companies != null)
                i = companies.size();
            else
                i = 0;
            return i;
        }

        @Override
        public Fragment getItem(int i)
        {
            // Position i indexes the sorted list, so page i is the company at index i, and
            // exhibitorIndex refers to the same order.
            return ExhibitorDetailFactory.newInstance(companies.get(i).getId(), ExhibitorPagerFragment.this.getString(R.string.key_exhibitor), true);
        }

        public void setCompanies(List<Company> list)
        {
            companies = list;
        }

        private List<Company> companies;

        public ExhibitorPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }
    }


    public ExhibitorPagerFragment()
    {
        // Starts as an empty list rather than null; CompanyListLoadCallback replaces it with the
        // loaded list.
        companies = new ArrayList<>();
        pageChangeListener = new PageChangeTracker(this);
    }

    void sortCompanies(List<Company> list)
    {
        // The comparator ignores the fragment passed to it. It orders by order value, then by
        // lowercased name; orders 2 and 1 put the order-1 company first.
        Collections.sort(list, new CompanyOrderComparator(this));
    }

    @Override
    public String getSectionName()
    {
        return LinkFragmentFactory.ResourceType.EXHIBITORS.getResourceName();
    }

    @Override
    protected LinkFragmentFactory.ResourceType getSectionType()
    {
        return LinkFragmentFactory.ResourceType.EXHIBITORS;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public String getAnalyticsScreenName()
    {
        return MenuManager.getInstance().getScreenTitle(LinkFragmentFactory.ResourceType.EXHIBITORS);
    }

    private String groupTitle;
    private Callbacks callbacks;
    ViewPager viewPager;
    ActigageSmartTitleTabLayout tabLayout;
    ExhibitorPagerAdapter pagerAdapter;
    /**
     * Zero-based page to open first, counted in the sorted list; PageChangeTracker overwrites it
     * on each selected page.
     */
    int exhibitorIndex;
    AnalyticsTracker analyticsTracker;
    ExhibitorRepository repository;
    List<Company> companies;
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * s is the group title later passed to the repository; i is the zero-based starting page in
     * the sorted list.
     */
    public static ExhibitorPagerFragment newInstance(String s, int i)
    {
        ExhibitorPagerFragment exhibitorpagerfragment = new ExhibitorPagerFragment();
        Bundle bundle = new Bundle();
        // These keys must match those read back in onCreate().
        bundle.putString("exhibitors-group-title", s);
        bundle.putInt("exhibitor-index", i);
        exhibitorpagerfragment.setArguments(bundle);
        return exhibitorpagerfragment;
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentcomponent)
    {
        fragmentcomponent.inject(this);
    }

    @Override
    protected List<ColoredView> getOptionalItems()
    {
        return null;
    }

    @Override
    protected List<ColoredView> getHiddenItems()
    {
        return null;
    }

    @Override
    protected View getToolbar()
    {
        return null;
    }

    @Override
    protected void refreshViews()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.fragment_exhibitor_view_pager, viewgroup, false);
        viewPager = (ViewPager)view.findViewById(R.id.pager);
        tabLayout = (ActigageSmartTitleTabLayout)view.findViewById(R.id.slidingTab);
        // The tab strip takes no space.
        tabLayout.setVisibility(View.GONE);
        tabLayout.setTabTextAppearance(R.style.MyCustomTabText);
        pagerAdapter = new ExhibitorPagerAdapter(getChildFragmentManager());
        // Pager setup ends in CompanyListLoadCallback.onSuccess; until then the pager has no
        // adapter. The repository must be injected before this point, which onCreate does.
        repository.loadCompanies(groupTitle, new CompanyListLoadCallback(this));
        return view;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Runs before onCreateView, which reads the injected repository.
        getComponent().inject(this);
        if(getArguments() != null)
        {
            groupTitle = getArguments().getString("exhibitors-group-title");
            // getInt returns 0 when the key is absent, so the pager then opens on the first
            // company.
            exhibitorIndex = getArguments().getInt("exhibitor-index");
        }
    }

    @Override
    public BaseBackStackFragment getHostFragment()
    {
        // The cast of a non-null parent throws ClassCastException unless that parent is a
        // BaseBackStackFragment; with no parent it returns null.
        return (BaseBackStackFragment)getParentFragment();
    }

    @Override
    public String getTitle2()
    {
        // Throws IndexOutOfBoundsException before the list loads or when exhibitorIndex is past
        // its end; for example, index 3 with an empty list.
        return companies.get(exhibitorIndex).getCompanyName();
    }

}
