/*
 * Animator listener that reveals the activity's secondary view once its animation ends.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowSecondaryViewListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    ShowSecondaryViewListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // Also reached when the animation is cancelled, because Android then calls onAnimationEnd
        // as well.
        this.activity.getSecondaryView().setVisibility(View.VISIBLE);
    }
}
