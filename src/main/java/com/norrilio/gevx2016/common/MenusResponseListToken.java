/*
 * Gson TypeToken subclass capturing List<MenusResponse> as a generic runtime type; it keeps the
 * PrefsWrapper passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.MenusResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MenusResponseListToken extends TypeToken<List<MenusResponse>> {

  final PrefsWrapper prefs;

  MenusResponseListToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
