/*
 * Gson TypeToken subclass capturing List<PeopleCategory> as a generic runtime type; it keeps the
 * PrefsWrapper passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.PeopleCategory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PeopleCategoryListToken extends TypeToken<List<PeopleCategory>> {

  final PrefsWrapper prefs;

  PeopleCategoryListToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
