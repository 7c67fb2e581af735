/*
 * Subclassing Gson's TypeToken captures HashMap<String, Note> as a runtime generic type for Gson,
 * and the instance holds the AppPreferences passed in.
 */
package com.norrilio.gevx2016.common;

import com.norrilio.gevx2016.activity.addnotes.model.Note;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class NoteMapTypeToken extends TypeToken<HashMap<String, Note>> {
    final AppPreferences preferences;

    NoteMapTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
