/*
 * Takes the company list the repository loads for ExhibitorPagerFragment and finishes that
 * fragment's pager setup with it. It stores and sorts the list, gives it to the adapter, attaches
 * the tab strip and opens the starting page.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import com.norrilio.gevx2016.fragment.exhibitor.data.ExhibitorRepository;
import com.norrilio.gevx2016.model.Company;

import java.util.List;

// Referenced classes of package com.norrilio.gevx2016.fragment.exhibitor:
//            ExhibitorPagerFragment

class CompanyListLoadCallback
    implements ExhibitorRepository.Callback<List<Company>>
{

    CompanyListLoadCallback(ExhibitorPagerFragment exhibitorpagerfragment)
    {
        outer = exhibitorpagerfragment;
        
    }

    @Override
    public void onError(Exception exception)
    {
    }

    @Override
    public void onSuccess(List<Company> list)
    {
        outer.companies = list;
        // Sorts in place, so the list given to the adapter on the next line is already in pager
        // order, and the fragment and the adapter share the one list.
        outer.sortCompanies(outer.companies);
        outer.pagerAdapter.setCompanies(list);
        outer.viewPager.setAdapter(outer.pagerAdapter);
        outer.tabLayout.setupWithViewPager(outer.viewPager);
        outer.tabLayout.setMinTabWidth(outer.pagerAdapter.getCount());
        outer.viewPager.setCurrentItem(outer.exhibitorIndex);
        // Added after setCurrentItem, so the jump to the starting page is not reported to
        // analytics by PageChangeTracker.
        outer.viewPager.addOnPageChangeListener(outer.pageChangeListener);
    }

    final ExhibitorPagerFragment outer;
}
