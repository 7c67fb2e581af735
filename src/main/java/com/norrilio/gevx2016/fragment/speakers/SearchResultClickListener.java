/*
 * Handles a tap in the speaker search results by opening that person's detail in the parent back
 * stack.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.fragment.BaseBackStackFragment;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.search.SearchItem;

/**
 * Opens the clicked speaker in the hosting back stack.
 */
class SearchResultClickListener implements SpeakerSearchListingFragment.SpeakerListAdapter.SpeakerItemClickListener {
    final SpeakerSearchListingFragment fragment;

    SearchResultClickListener(SpeakerSearchListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(SearchItem item) {
        // The keyboard is hidden first so it does not cover the detail. The item must be a Person
        // and the parent a BaseBackStackFragment, or the casts throw.
        fragment.hideKeyboard();
        ((BaseBackStackFragment) fragment.getParentFragment()).showFragment(
                PersonDetailFragment.newInstanceForPerson((Person) item), true);
    }
}
