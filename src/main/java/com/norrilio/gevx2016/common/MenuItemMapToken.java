/*
 * Gson TypeToken subclass capturing Map<String, List<MenuItem>> as a generic runtime type; it
 * keeps the PrefsWrapper passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.MenuItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class MenuItemMapToken extends TypeToken<Map<String, List<MenuItem>>> {

  final PrefsWrapper prefs;

  MenuItemMapToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
