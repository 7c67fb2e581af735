package com.norrilio.gevx2016.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the pager once it has slid out; with reset, also drops the manager and the delay.
 */
class BannerHideListener extends AnimatorListenerAdapter {
    final BannerViewPager pager;
    final boolean reset;

    BannerHideListener(BannerViewPager pager, boolean reset) {
        this.pager = pager;
        this.reset = reset;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        pager.updateVisibility(false);
        if (reset) {
            pager.setManager(null);
            pager.setDelay(0);
        }
    }
}
