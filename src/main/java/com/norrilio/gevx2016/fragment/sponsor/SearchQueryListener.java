/*
 * Forwards search view text to the sponsor search listing, so typing filters the results live and
 * submitting runs the search once more.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SponsorSearchListingFragment fragment;
    SearchQueryListener(SponsorSearchListingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Focus is cleared only on submit, so while typing the view keeps focus and each change
        // re-runs the search through onQueryTextChange.
        fragment.searchView.clearFocus();
        fragment.search(s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        fragment.search(s);
        return true;
    }
}
