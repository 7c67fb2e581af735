/*
 * Subclassing Gson's TypeToken captures HashMap<String, List<Session>>, a map whose values are
 * lists, as a runtime type for Gson, and the instance keeps the AppPreferences given.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.model.Session;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

class SessionListMapTypeToken extends TypeToken<HashMap<String, List<Session>>> {
    final AppPreferences preferences;

    SessionListMapTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
