/*
 * Subclassing Gson's TypeToken captures HashMap<String, RatingResponse> as a runtime generic type
 * for Gson, and the instance keeps the AppPreferences it was given.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.engine.api.model.RatingResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class RatingMapTypeToken extends TypeToken<HashMap<String, RatingResponse>> {
    final AppPreferences preferences;

    RatingMapTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
