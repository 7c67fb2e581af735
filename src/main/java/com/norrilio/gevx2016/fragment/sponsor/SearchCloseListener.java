/*
 * Clears the sponsor search listing's search and pops its back stack when needed, once the user
 * closes the search view.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.support.v7.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final SponsorSearchListingFragment fragment;
    SearchCloseListener(SponsorSearchListingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.clearSearch();
        fragment.getBackStackFragment().popBackStackIfNeeded();
        // Returning true tells SearchView that the close was handled here.
        return true;
    }
}
