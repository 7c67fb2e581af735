package com.norrilio.gevx2016.photos.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the bar once it has slid off screen, so its buttons take no taps.
 */
class ToolbarHideAnimationListener extends AnimatorListenerAdapter {
    final View view;

    ToolbarHideAnimationListener(PhotoDetailActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
