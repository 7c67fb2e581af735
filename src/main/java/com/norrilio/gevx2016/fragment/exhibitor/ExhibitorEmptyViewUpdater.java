package com.norrilio.gevx2016.fragment.exhibitor;

import android.view.View;

/**
 * Runs on the UI thread: shows either the empty view or the list.
 */
class ExhibitorEmptyViewUpdater implements Runnable {
    final ExhibitorListingFragment fragment;
    final boolean visible;

    ExhibitorEmptyViewUpdater(ExhibitorListingFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        fragment.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        fragment.recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
