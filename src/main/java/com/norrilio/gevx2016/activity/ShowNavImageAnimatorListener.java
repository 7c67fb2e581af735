/*
 * Animator listener that makes the activity's nav image visible when the animation ends.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowNavImageAnimatorListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    ShowNavImageAnimatorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // Android calls onAnimationEnd after a cancel too, so the image shows either way.
        this.activity.getNavImage().setVisibility(View.VISIBLE);
    }
}
