/*
 * Gson TypeToken subclass capturing the PrivateAppResponse type for Gson; it keeps the
 * PrefsWrapper passed in to it.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.privacy.model.PrivateAppResponse;
import com.google.gson.reflect.TypeToken;

class PrivateAppResponseToken extends TypeToken<PrivateAppResponse> {

  final PrefsWrapper prefs;

  PrivateAppResponseToken(PrefsWrapper prefs) {
    this.prefs = prefs;
  }
}
