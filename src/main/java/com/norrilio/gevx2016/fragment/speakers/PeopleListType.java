package com.norrilio.gevx2016.fragment.speakers;

import com.google.gson.reflect.TypeToken;
import com.norrilio.gevx2016.model.Person;

import java.util.List;

/**
 * Captures List<Person> for the pager's "key-people-list" argument.
 */
final class PeopleListType extends TypeToken<List<Person>> {
}
