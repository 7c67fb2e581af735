/*
 * Keeps MainActivity in step with the view pager when a page is selected. It clears the pending
 * menu, refreshes the page being left, informs the banner manager, installs the new fragment's
 * callback, and records the new index and hides the back button. Scroll events are ignored.
 */
package com.norrilio.gevx2016.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;
    PageChangeListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        activity.clearPendingMenu();
        // At this point currentTabIndex still holds the previous page, so the refresh goes to the
        // page being left; selecting the same index skips it.
        if(activity.currentTabIndex!=position) {
            Fragment current = activity.pagerAdapter.getFragment(activity.currentTabIndex);
            if (current != null && current instanceof MainActivity.FragmentCallback) {
                ((MainActivity.FragmentCallback) current).refreshContent();
            }
        }


        Fragment f = activity.pagerAdapter.getFragment(position);

        // The banner manager is told about the fragment even when it is null or not a
        // FragmentCallback.
        activity.bannerManager.onFragmentSelected(f);

        if (f != null && f instanceof MainActivity.FragmentCallback) {
            MainActivity.FragmentCallback fc = (MainActivity.FragmentCallback) f;
            activity.setFragmentCallback(fc);

        }

        // The index is updated only after the lookups above, which need the old value.
        activity.currentTabIndex = position;

        activity.hideBackButton();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
