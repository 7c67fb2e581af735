/*
 * Passes the pager's selected page index to the fragment's presenter, which records it and tells
 * the view. Scrolling and scroll-state events are ignored.
 */
package com.norrilio.gevx2016.people;

import android.support.v4.view.ViewPager;

/**
 * Reports the selected category page to the presenter.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PeopleListingPagerFragment fragment;

    PageChangeListener(PeopleListingPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The presenter must already be set on the fragment when the first page event fires.
        fragment.presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
