/*
 * Subclassing Gson's TypeToken captures Map<ResourceType, Date> as a runtime generic type for
 * Gson, and the instance keeps the AppPreferences it was given.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.Map;

class DateMapTypeToken extends TypeToken<Map<ResourceType, Date>> {
    final AppPreferences preferences;

    DateMapTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
