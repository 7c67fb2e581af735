/*
 * Passes search box text to the fragment's filter. Each text change filters live, and a submit
 * first clears focus from the search view and then filters. Returning true in both marks the event
 * as handled.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.SearchView;

class ExhibitorSearchQueryListener implements SearchView.OnQueryTextListener {

    final ExhibitorSearchListingFragment fragment;

    ExhibitorSearchQueryListener(ExhibitorSearchListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.filterCompanies(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.searchView.clearFocus();
        fragment.filterCompanies(query);
        return true;
    }
}
