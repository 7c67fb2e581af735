/*
 * Gson TypeToken subclass capturing List<FeaturedItem> as a generic runtime type; it keeps the
 * PrefsWrapper passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.FeaturedItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FeaturedItemListToken extends TypeToken<List<FeaturedItem>> {

  final PrefsWrapper prefs;

  FeaturedItemListToken(PrefsWrapper prefs) {

    this.prefs = prefs;
  }
}
