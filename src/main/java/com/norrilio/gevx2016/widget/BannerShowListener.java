package com.norrilio.gevx2016.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the pager has slid in, the content is pushed up by the banner's height.
 */
class BannerShowListener extends AnimatorListenerAdapter {
    final BannerViewPager pager;

    BannerShowListener(BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        pager.setPadding(pager.getBannerHeight());
    }
}
