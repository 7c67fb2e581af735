/*
 * Builds three person lookup tables and stores them in preferences: one keyed by lowercased
 * registration id, one by id and one by lowercased email. LeadsRepository.findPerson and
 * applyAttendeeDetails read these maps back.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.model.Person;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

class IndexPersonsTask implements Runnable {
    final LeadsRepository repository;
    final List persons;

    IndexPersonsTask(LeadsRepository repository, List persons) {
        this.repository = repository;
        this.persons = persons;
    }

    @Override
    public void run() {
        HashMap<String, Person> ticketMap = new HashMap<>();
        HashMap<String, Person> attendeeMap = new HashMap<>();
        HashMap<String, Person> attendeeEmailMap = new HashMap<>();
        ListIterator<Person> it = persons.listIterator();
        Person p;
        while (it.hasNext()) {
            p = it.next();
            // Blank registration ids and emails are left out of their maps, so such a person can
            // be found only by id.
            if (!ValidationUtils.isBlank(p.regId)) {
                ticketMap.put(p.regId.toLowerCase(), p);
            }
            // Ids are stored as given, with no blank check. When two persons share a key, the
            // later one in the list replaces the earlier one.
            attendeeMap.put(p.id, p);
            if (!ValidationUtils.isBlank(p.email)) {
                attendeeEmailMap.put(p.email.toLowerCase(), p);
            }
        }
        repository.preferences.setTicketIdAttendeeMap(ticketMap);
        repository.preferences.setAttendeeIdAttendeeMap(attendeeMap);
        repository.preferences.setEmailIdAttendeeMap(attendeeEmailMap);
    }
}
