package com.norrilio.gevx2016.utils;

public class StringFormatter {

    /** Upper-cases the first letter: "agenda" becomes "Agenda". Null and "" come back unchanged. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
