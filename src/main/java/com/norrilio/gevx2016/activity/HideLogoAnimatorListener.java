/*
 * Animator listener that, once an animation on a BaseActivity ends and after the adapter's default
 * handling, sets the activity's nav image to GONE so it no longer takes layout space.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideLogoAnimatorListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    HideLogoAnimatorListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // getNavImage() must be non-null when this listener runs.
        this.activity.getNavImage().setVisibility(View.GONE);
    }
}
