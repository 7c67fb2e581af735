/*
 * Receives the full speaker list and makes it both the fragment's people and the adapter's rows.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.repository.SpeakerRepository;

import java.util.List;

/**
 * Shows every speaker, for a blank query.
 */
class SearchSpeakersCallback implements SpeakerRepository.Callback {
    final SpeakerSearchListingFragment fragment;

    SearchSpeakersCallback(SpeakerSearchListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<Person> speakers) {
        // The fragment field and the adapter get the same list instance, not copies.
        fragment.people = speakers;
        fragment.adapter.setItems(speakers);
    }
}
