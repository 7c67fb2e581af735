/*
 * Callback for a meeting screen: a person is selected or removed, meetings are regrouped into
 * accepted, accepted-but-expired and declined, or a slot changes.
 */
package com.norrilio.gevx2016.meetings.callbacks;

import com.norrilio.gevx2016.meetings.model.Meeting;
import com.norrilio.gevx2016.model.Person;

import java.util.List;

public interface MeetingCallback {

    void onPersonSelected(Person person);

    void onGroupsUpdated(List<Meeting> acceptedMeetings, List<Meeting> acceptedButExpiredMeetings,
                         List<Meeting> declinedMeetings);
    void onSlotChanged(String slotId, int slotGroup);
    void onPersonRemoved(Person person);

}
