package com.norrilio.gevx2016.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrilio.gevx2016.util.FeatureFlags;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
  final MainActivity activity;

  MainPageChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageSelected(int pPage) {
    // The fragment may be null, and refreshFragment and trackScreenView receive it as it is.
    Fragment fragment = activity.pagerAdapter.getFragment(pPage);
    if (fragment != null && fragment instanceof MainActivity.FragmentCallback) {
      ((MainActivity.FragmentCallback) fragment).refreshContent();
    }
    activity.refreshFragment(fragment);
    // The tab index is recorded before trackScreenView and the control updates run.
    activity.currentTabIndex = pPage;
    activity.trackScreenView(fragment);
    activity.hideBackButton();
    activity.showFirstView();
    activity.updateControls(false);
    // These visibility changes come after hideBackButton and updateControls, so they are the last
    // ones applied when the flag is on.
    if (FeatureFlags.isEventLogoutEnabled()) {
      activity.btnEventLogout.setVisibility(View.VISIBLE);
      activity.btnBack.setVisibility(View.GONE);
    }
  }

  @Override public void onPageScrolled(int pPos, float pPosOffset, int pPosOffsetPixels) {
  }

  @Override public void onPageScrollStateChanged(int pState) {
  }
}
