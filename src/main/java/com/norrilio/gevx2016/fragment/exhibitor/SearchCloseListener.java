/*
 * Handles the search view closing by hiding the keyboard and asking the fragment's host to pop the
 * back stack if needed.
 */
package com.norrilio.gevx2016.fragment.exhibitor;

import android.support.v7.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final ExhibitorSearchListingFragment fragment;

    SearchCloseListener(ExhibitorSearchListingFragment binder) {
        this.fragment = binder;
    }

    @Override
    public boolean onClose() {
        fragment.hideKeyboard();
        fragment.getHostListener().popBackStackIfNeeded();
        // Returning true tells SearchView that the close was handled, so its default clearing
        // behaviour does not run.
        return true;
    }

}
