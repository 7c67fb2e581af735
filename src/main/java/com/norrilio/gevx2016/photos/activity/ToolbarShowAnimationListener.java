package com.norrilio.gevx2016.photos.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the bar again as it starts to slide back.
 */
class ToolbarShowAnimationListener extends AnimatorListenerAdapter {
    final View view;

    ToolbarShowAnimationListener(PhotoDetailActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
