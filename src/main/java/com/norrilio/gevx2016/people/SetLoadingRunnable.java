/*
 * Shows the pager fragment's progress bar when isLoading is true and takes it out of the layout
 * (GONE) otherwise.
 */
package com.norrilio.gevx2016.people;

import android.view.View;

class SetLoadingRunnable implements Runnable {
    final PeopleListingPagerFragment fragment;
    final boolean isLoading;

    SetLoadingRunnable(PeopleListingPagerFragment fragment, boolean isLoading) {
        this.fragment = fragment;
        this.isLoading = isLoading;
    }

    @Override
    public void run() {
        fragment.mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
