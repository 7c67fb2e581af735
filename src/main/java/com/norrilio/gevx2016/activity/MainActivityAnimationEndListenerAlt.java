/*
 * A second animator listener holding a MainActivity. When the animation ends, it calls only the
 * adapter's default and leaves the activity untouched.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MainActivityAnimationEndListenerAlt extends AnimatorListenerAdapter {
    final MainActivity activity;

    MainActivityAnimationEndListenerAlt(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
    }
}
