/*
 * Animator listener that, after the adapter's default end handling, makes the BaseActivity's chat
 * person view VISIBLE, so the view shows only once the animator has ended.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowPersonInfoAnimatorListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    ShowPersonInfoAnimatorListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // getChatPersonView() must be non-null when this listener runs.
        this.activity.getChatPersonView().setVisibility(View.VISIBLE);
    }
}
