package com.norrilio.gevx2016.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowPersonInfoAnimatorListener extends AnimatorListenerAdapter {
    final BaseActivity activity;

    ShowPersonInfoAnimatorListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // 0 is View.VISIBLE. getChatPersonView() must be non-null when this listener runs.
        this.activity.getChatPersonView().setVisibility(0);
    }
}
