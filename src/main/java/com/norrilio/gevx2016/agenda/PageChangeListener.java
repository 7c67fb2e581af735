/*
 * Handles a pager's page selection: the new position is stored in the fragment's currentPage, and
 * the session at that position in the fragment's pager adapter has its title reported twice, once
 * as a tracked screen and once as a SCREEN_VIEW event, both under the fragment's analytics screen
 * name. Scroll progress and scroll state changes are ignored.
 */
package com.norrilio.gevx2016.agenda;

import android.support.v4.view.ViewPager;

import com.norrilio.gevx2016.util.Analytics;
import com.norrilio.gevx2016.util.AnalyticsEventType;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SessionDetailFragment2 fragment;

    PageChangeListener(SessionDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        Analytics.trackScreen(fragment.analyticsTracker.getScreenTracker(), fragment.getAnalyticsScreenName(),
                fragment.sessionPagerAdapter.sessions.get(position).title);
        Analytics.trackEvent(fragment.analyticsTracker.getEventTracker(), fragment.analyticsTracker.getEventCategory(),
                AnalyticsEventType.SCREEN_VIEW, fragment.getAnalyticsScreenName(), fragment.sessionPagerAdapter.sessions.get(position).title);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
