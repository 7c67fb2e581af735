/*
 * Gson TypeToken subclass capturing HashMap<String, List<MenuItem>> as a generic runtime type; it
 * keeps the PrefsWrapper passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.MenuItem;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

class MenuItemHashMapToken extends TypeToken<HashMap<String, List<MenuItem>>> {

  final PrefsWrapper prefs;

  MenuItemHashMapToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
