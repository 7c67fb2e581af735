/*
 * Looks up a primary and a secondary color string for a named event theme, falling back to fixed
 * defaults when the name is not registered. Both getters scan the list independently and match
 * names ignoring case.
 */
package com.norrilio.gevx2016;

import java.util.ArrayList;
import java.util.List;

public class ColorSchemes {
    public static List<Theme> colorSchemes = new ArrayList<Theme>();

    static {
        //sfmse
        colorSchemes.add(new Theme("sfmse", "#FFFFFF", "#FF0000"));
        //iadvisory
        colorSchemes.add(new Theme("iadvisory", "#FFFFFF", "#FF0000"));
    }


    public static class Theme {
        private String name;
        private String primaryColor;
        private String secondaryColor;

        public Theme(String name, String primaryColor, String secondaryColor) {
            this.name = name;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
        }
    }

    /**
     * The name must be non-null because equalsIgnoreCase is called on it; null throws
     * NullPointerException. The registered themes use the reverse pairing of the defaults, so an
     * unknown name gets "#FF0000" as primary while "sfmse" gets "#FFFFFF".
     */
    public static String getPrimaryColor(String name) {
        for (Theme colorScheme : colorSchemes) {
            if (name.equalsIgnoreCase(colorScheme.name)) {
                return colorScheme.primaryColor;
            }
        }
        return "#FF0000";
    }

    public static String getSecondaryColor(String name) {
        for (Theme colorScheme : colorSchemes) {
            if (name.equalsIgnoreCase(colorScheme.name)) {
                return colorScheme.secondaryColor;
            }
        }
        return "#FFFFFF";
    }
}
