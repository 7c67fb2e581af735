/*
 * Gson TypeToken subclass capturing List<MenuItem> as a generic runtime type; it keeps the given
 * PrefsWrapper.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.MenuItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MenuItemListToken extends TypeToken<List<MenuItem>> {

  final PrefsWrapper prefs;

  MenuItemListToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
