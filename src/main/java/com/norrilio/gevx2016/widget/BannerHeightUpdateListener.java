/*
 * Drives the banner pager's height during an animation: each frame writes the animator's current
 * value into the pager's layout params and reapplies them.
 */
package com.norrilio.gevx2016.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated height to the banner pager.
 */
class BannerHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BannerViewPager pager;

    BannerHeightUpdateListener(BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // The cast assumes an int-valued animator; setLayoutParams is what makes the pager lay
        // itself out again at the new height.
        params.height = (Integer) animation.getAnimatedValue();
        pager.setLayoutParams(params);
    }
}
