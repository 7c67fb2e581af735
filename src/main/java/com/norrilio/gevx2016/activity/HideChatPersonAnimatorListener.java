/*
 * Hides the activity's chat person view once the animation it listens to ends, so the view stops
 * taking layout space; a cancelled animation also reaches onAnimationEnd.
 */
package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideChatPersonAnimatorListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    HideChatPersonAnimatorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.getChatPersonView().setVisibility(View.GONE);
    }
}
