/*
 * Orders meetings by the name of a participant tied to the current user, reusing the person name
 * comparison. Each compare call reads the current user's id from the session, derives a
 * participant id for each meeting, resolves both ids to Person objects through the repository and
 * passes them to PersonSortUtils.comparePersons with the config.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.session.UserSession;
import com.norrilio.gevx2016.data.helpers.MeetingParticipantIds;

import java.util.Comparator;

final class MeetingOrderComparator implements Comparator<Meeting> {
    final PeopleRepository2 people;
    final UserSession session;
    final AppConfig config;

    MeetingOrderComparator(PeopleRepository2 people, UserSession session, AppConfig config) {

        this.people = people;
        this.session = session;
        this.config = config;
    }

    @Override
    public int compare(Meeting meeting1, Meeting meeting2) {
        // Nothing is cached between calls, so every comparison performs two participant lookups
        // and two repository lookups.
        final Person person1 = people.getPerson(MeetingParticipantIds.findParticipantId(meeting1, session.getCurrentUser().getId()));
        final Person person2 = people.getPerson(MeetingParticipantIds.findParticipantId(meeting2, session.getCurrentUser().getId()));

        return PersonSortUtils.comparePersons(person1, person2, config);
    }
}
