package com.norrilio.gevx2016.util;

public class TextFormatter {

    /** Wraps the markup in an html element and keeps plain-text line breaks as <br/>. */
    public static String formatHtml(String html) {
        return "<html>" + html.replace("\n", "<br/>") + "</html>";
    }
}
