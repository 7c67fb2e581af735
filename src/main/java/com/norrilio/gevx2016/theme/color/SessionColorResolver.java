package com.norrilio.gevx2016.theme.color;

import android.graphics.Color;

/**
 * The colour a session is drawn in. Sessions carry no colour of their own in the event data, so
 * every session takes the event's base colour ("#RRGGBB").
 */
public class SessionColorResolver {

    public int getSessionColor(String sessionId, String baseColour) {
        return Color.parseColor(baseColour);
    }

    public int resolveSessionColor(String sessionId, String baseColour) {
        return getSessionColor(sessionId, baseColour);
    }
}
