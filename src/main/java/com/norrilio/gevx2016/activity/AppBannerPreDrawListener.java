/*
 * Before each draw, asks MainActivity's banner pager to measure its height, passing this listener,
 * and stores the result through PrefsWrapper; returning true lets the draw proceed.
 */
package com.norrilio.gevx2016.activity;

import android.view.ViewTreeObserver;

import com.norrilio.gevx2016.common.PrefsWrapper;

class AppBannerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final MainActivity activity;

  AppBannerPreDrawListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onPreDraw() {
    int imgRotatorHeight = activity.appBannerViewPager.measureHeight(this);
    PrefsWrapper.getInstance().setBannerHeight(imgRotatorHeight);
    return true;
  }
}
