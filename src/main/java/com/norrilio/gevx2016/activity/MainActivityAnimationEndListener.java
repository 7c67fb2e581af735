/*
 * Animator listener holding a MainActivity. Its onAnimationEnd calls only the adapter's default
 * and does nothing with the activity.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MainActivityAnimationEndListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    MainActivityAnimationEndListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
    }
}
