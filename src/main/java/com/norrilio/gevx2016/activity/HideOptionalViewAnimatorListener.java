/*
 * Animator listener that ends a hide animation by setting the BaseActivity's secondary view to
 * GONE, after the adapter's default end handling, so the view stops taking layout space.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOptionalViewAnimatorListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    HideOptionalViewAnimatorListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // This acts on getSecondaryView(), which must be non-null when this runs.
        this.activity.getSecondaryView().setVisibility(View.GONE);
    }
}
