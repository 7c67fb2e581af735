/*
 * Fetches one person with role "attendee" and merges that person into the stored attendees as a
 * one-item list. fetch is the override point; FetchRepresentativeJob uses the "representative"
 * role there.
 */
package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.events.FetchLeadsAttendeesEvent;
import com.norrilio.gevx2016.model.Person;

import java.io.IOException;
import java.util.Collections;

/**
 * Fetches one attendee and merges it into the stored attendees, then posts
 * FetchLeadsAttendeesEvent.
 */
public class FetchAttendeeJob extends SimpleApiJob {
    /**
     * Package-private so FetchRepresentativeJob's fetch can read it.
     */
    final String personId;

    public FetchAttendeeJob(String personId, String accessToken) {
        super("FetchAttendeeJob");
        this.personId = personId;
    }

    @Override
    public void onRun() throws Throwable {
        PrefsWrapper.getInstance().addAttendees(Collections.singletonList(fetch()));
        eventBus.post(new FetchLeadsAttendeesEvent());
    }

    Person fetch() throws IOException {
        return execute(apiService.getPerson(eventId(), personId, "attendee"));
    }
}
