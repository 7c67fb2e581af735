/*
 * Subclassing Gson's TypeToken captures List<Hello> as a runtime generic type for Gson, and the
 * instance holds the AppPreferences passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.hello.model.Hello;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HelloListTypeToken extends TypeToken<List<Hello>> {
    final AppPreferences preferences;

    HelloListTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
