/*
 * Builds a new meeting comparator on each call, bound to the given people repository, user session
 * and config, so it uses whoever is the session's current user at comparison time.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.people.PeopleRepository2;
import com.norrilio.gevx2016.session.UserSession;

import java.util.Comparator;

public class MeetingComparatorFactory {
    public static Comparator<Meeting> newMeetingComparator(PeopleRepository2 people, UserSession session, AppConfig config) {
        return new MeetingOrderComparator(people, session, config);
    }
}
