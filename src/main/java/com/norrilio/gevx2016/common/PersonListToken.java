/*
 * Gson TypeToken subclass capturing List<Person> as a generic runtime type; it keeps the given
 * PrefsWrapper.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.Person;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PersonListToken extends TypeToken<List<Person>> {

  final PrefsWrapper prefs;

  PersonListToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
