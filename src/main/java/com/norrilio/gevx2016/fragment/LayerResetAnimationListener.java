/*
 * Animation listener that, when an animation ends, sets the fragment's view back to
 * LAYER_TYPE_NONE and then calls the fragment's onLayerResetComplete hook; start and repeat do
 * nothing.
 */
package com.norrilio.gevx2016.fragment;

import android.view.View;
import android.view.animation.Animation;

class LayerResetAnimationListener implements Animation.AnimationListener {
    final BaseFragment fragment;

    LayerResetAnimationListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // A null view skips the reset, but the hook still runs.
        if (fragment.getView() != null) {
            fragment.getView().setLayerType(View.LAYER_TYPE_NONE, null);
        }

        fragment.onLayerResetComplete();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
