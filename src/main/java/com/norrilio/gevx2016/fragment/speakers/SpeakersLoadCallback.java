/*
 * Repository callback for SpeakerPagerFragment. An empty successful result is dropped. Any other
 * result, including null, is posted to the main thread as a SpeakersUpdateRunnable, which replaces
 * the fragment's people and refreshes the pager. Completion and errors are ignored.
 */
package com.norrilio.gevx2016.fragment.speakers;

import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

class SpeakersLoadCallback implements PeopleRepository2.DataCallback<List<Person>> {
    final SpeakerPagerFragment fragment;

    SpeakersLoadCallback(SpeakerPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onSuccess(List<Person> speakers) {
        // An empty list returns early and keeps the current people. A null list still passes
        // through.
        if (speakers != null && speakers.isEmpty()) {
            return;
        }
        // Posting to the main looper moves the fragment and pager update onto the UI thread.
        new Handler(Looper.getMainLooper()).post(new SpeakersUpdateRunnable(this, speakers));
    }

    @Override public void onComplete() {}

    @Override public void onError(Exception e) {}
}
