/*
 * Subclassing Gson's TypeToken captures List<MapResponse> as a runtime generic type for Gson, and
 * the instance holds the AppPreferences passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.MapResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MapResponseListTypeToken extends TypeToken<List<MapResponse>> {
    final AppPreferences preferences;

    MapResponseListTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
