package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.model.Person;

import java.io.IOException;

/**
 * FetchAttendeeJob for a person who is not an attendee (a company representative).
 */
public class FetchRepresentativeJob extends FetchAttendeeJob {

    public FetchRepresentativeJob(String personId, String accessToken) {
        super(personId, accessToken);
    }

    @Override
    Person fetch() throws IOException {
        return execute(apiService.getPerson(eventId(), personId, "representative"));
    }
}
