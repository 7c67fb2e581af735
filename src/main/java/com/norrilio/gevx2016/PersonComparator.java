/*
 * Orders people for a listing by explicit order and name, depending on whether indexing applies to
 * the role being listed. It picks the speaker or attendee indexing setting from the config, then
 * either compares names only or compares by order first and breaks ties by name.
 */
package com.norrilio.gevx2016;

import com.norrilio.gevx2016.common.AppConfig;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.model.config.people.PeopleConfig;
import com.norrilio.gevx2016.people.PeopleRepository2;

import java.util.Comparator;

final class PersonComparator implements Comparator<Person> {
    final PeopleRepository2.PersonRole role;
    final AppConfig config;
    final int personCount;

    PersonComparator(PeopleRepository2.PersonRole role, AppConfig config, int personCount) {
        this.role = role;
        this.config = config;
        this.personCount = personCount;
    }

    @Override
    public int compare(Person p1, Person p2) {
        int comparison;
        PeopleConfig.IndexingEnabled indexingEnabled;
        // Any role other than SPEAKER uses the attendee setting. The config is read again on every
        // comparison.
        if (role == PeopleRepository2.PersonRole.SPEAKER) {
            indexingEnabled = config.getPeopleConfig().getIndexingEnabledSpeakers();
        } else {
            indexingEnabled = config.getPeopleConfig().getIndexingEnabledAttendees();
        }

        // with indexing in effect people are sorted by name only, otherwise by their explicit order first
        if (indexingEnabled == PeopleConfig.IndexingEnabled.ENABLE ||
                (indexingEnabled == PeopleConfig.IndexingEnabled.AUTO && personCount > 50)) {
            // With AUTO, a list of 51 people sorts by name alone, while a list of 50 keeps
            // order-first sorting.
            comparison = PersonSortUtils.comparePersons(p1, p2, config);
        } else {
            comparison = PersonSortUtils.compareByOrder(p1, p2);
            if (comparison == 0) {
                comparison = PersonSortUtils.comparePersons(p1, p2, config);
            }
        }
        return comparison;
    }
}
