package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.events.FetchLeadsAttendeesEvent;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2.PersonRole;

import java.util.List;

/**
 * Reloads the event's people of one role: attendees are merged into the stored attendees (and
 * FetchLeadsAttendeesEvent is posted), other roles replace prefs "people".
 */
public class FetchPeopleJob extends SimpleApiJob {
    private final String eventId;
    private final PersonRole role;

    public FetchPeopleJob(String eventId, String accessToken, PersonRole role) {
        super("FetchPeopleJob");
        this.eventId = eventId;
        this.role = role;
    }

    @Override
    public void onRun() throws Throwable {
        List<Person> people = execute(apiService.getPeopleByRole(eventId, role.name().toLowerCase()));
        if (role == PersonRole.ATTENDEE) {
            PrefsWrapper.getInstance().addAttendees(people);
            eventBus.post(new FetchLeadsAttendeesEvent());
        } else {
            PrefsWrapper.getInstance().setPeople(people);
        }
    }
}
