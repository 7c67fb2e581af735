package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.google.android.gms.internal.Pc;

import java.util.List;

/**
 * Passes loaded speakers to the fragment. Empty results and errors leave its list unchanged.
 */
class SpeakersLoadCallback implements PeopleRepository2.DataCallback<List<Person>> {
    final SpeakerPagerFragment fragment;

    SpeakersLoadCallback(SpeakerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(List<Person> speakers) {
        Pc.a(new SpeakersUpdateRunnable(this, speakers));
    }

    @Override public void onEmpty() {}

    @Override public void onError(Exception e) {}
}
