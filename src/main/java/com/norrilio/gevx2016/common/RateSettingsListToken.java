/*
 * Gson TypeToken subclass capturing List<RateSettingsResponse> as a generic runtime type; it keeps
 * the PrefsWrapper passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.engine.api.model.RateSettingsResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RateSettingsListToken extends TypeToken<List<RateSettingsResponse>> {

  final PrefsWrapper prefs;

  RateSettingsListToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
