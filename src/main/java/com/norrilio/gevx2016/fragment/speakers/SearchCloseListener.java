package com.norrilio.gevx2016.fragment.speakers;

import android.support.v7.widget.SearchView;

import com.norrilio.gevx2016.fragment.BaseBackStackFragment;

/**
 * Closing the search leaves the screen: the hosting back stack pops it.
 */
class SearchCloseListener implements SearchView.OnCloseListener {
    final SpeakerSearchListingFragment fragment;

    SearchCloseListener(SpeakerSearchListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.hideKeyboard();
        ((BaseBackStackFragment) fragment.getParentFragment()).popBackStackIfNeeded();
        return true;
    }
}
