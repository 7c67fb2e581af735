/*
 * Animator listener that, when the animator ends, sets the BaseActivity's primary view to GONE
 * after the adapter's default handling, so the view no longer takes layout space.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    HideViewAnimatorListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // getPrimaryView() must be non-null when this runs.
        this.activity.getPrimaryView().setVisibility(View.GONE);
    }
}
