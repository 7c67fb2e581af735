package com.norrilio.gevx2016.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The fade has no fillAfter, so the background image is hidden here once it ends; then the tabs
 * and toolbar fade in.
 */
class BackgroundFadeListener implements Animation.AnimationListener {
    final MainActivity activity;

    BackgroundFadeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.backgroundImageView.setVisibility(View.GONE);
        activity.showToolbarAnimated();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
