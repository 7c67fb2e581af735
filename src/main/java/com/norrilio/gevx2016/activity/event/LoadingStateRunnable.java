package com.norrilio.gevx2016.activity.event;

import android.view.View;

/**
 * Applies a loading or idle state to the passcode activity's views. While loading, the loading
 * container is visible and the continue button is dimmed to half alpha and disabled. Otherwise the
 * container is gone and the button is fully opaque and usable. It changes Android views, so it
 * must run on the UI thread.
 */
class LoadingStateRunnable implements Runnable {
    final EventContainerPasscodeActivity activity;
    final boolean loading;

    LoadingStateRunnable(EventContainerPasscodeActivity activity, boolean isLoading) {
        this.activity = activity;
        this.loading = isLoading;
    }

    @Override
    public void run() {
        if (this.loading) {
            this.activity.mLoadingContainer.setVisibility(View.VISIBLE);
        } else {
            this.activity.mLoadingContainer.setVisibility(View.GONE);
        }

        this.activity.mContinueButton.setAlpha(!this.loading ? 1.0f : 0.5f);
        this.activity.mContinueButton.setEnabled(!this.loading);
        this.activity.mContinueButton.setClickable(!this.loading);
    }
}
