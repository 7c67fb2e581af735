/*
 * Subclassing Gson's TypeToken captures HashMap<String, BookmarkResponse> as a runtime generic
 * type for Gson, and the instance keeps the AppPreferences it was built with.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.engine.api.model.BookmarkResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BookmarkMapTypeToken extends TypeToken<HashMap<String, BookmarkResponse>> {
    final AppPreferences preferences;

    BookmarkMapTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
