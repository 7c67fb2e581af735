package com.norrilio.gevx2016.fragment.speakers;

import android.support.v7.widget.SearchView;

/**
 * Searches on every text change and again on submit, which also drops the keyboard.
 */
class SpeakerQueryListener implements SearchView.OnQueryTextListener {
    final SpeakerSearchListingFragment fragment;

    SpeakerQueryListener(SpeakerSearchListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.searchView.clearFocus();
        fragment.hideKeyboard();
        fragment.filterSpeakers(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.filterSpeakers(newText);
        return true;
    }
}
