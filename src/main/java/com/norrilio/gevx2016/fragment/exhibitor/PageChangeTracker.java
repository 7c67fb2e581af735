/*
 * Keeps ExhibitorPagerFragment's current index in step with the pager, and reports each newly
 * selected exhibitor page to analytics as a screen view and as an event. Scroll callbacks are
 * ignored.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v4.view.ViewPager;

import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;

// Referenced classes of package com.norrilio.gevx2016.fragment.exhibitor:
//            ExhibitorPagerFragment

class PageChangeTracker
    implements ViewPager.OnPageChangeListener
{

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // Stored first so getTitle2 names the page now shown. i indexes outer.companies, the same
        // sorted list the adapter pages over.
        outer.exhibitorIndex = i;
        Analytics.trackScreen(outer.analyticsTracker.getScreenTracker(), outer.getAnalyticsScreenName(), outer.companies.get(i).getCompanyName());
        // The screen name and the company name are passed to both calls, so a screen view and an
        // event are both recorded for each selected page.
        Analytics.trackEvent(outer.analyticsTracker.getEventTracker(), outer.analyticsTracker.getEventCategory(), AnalyticsEventType.SCREEN_VIEW, outer.getAnalyticsScreenName(), outer.companies.get(i).getCompanyName());
    }

    final ExhibitorPagerFragment outer;

    PageChangeTracker(ExhibitorPagerFragment exhibitorpagerfragment)
    {
        outer = exhibitorpagerfragment;
        
    }
}
