/*
 * Keeps a small table of named color strings and answers whether an entry matches a fixed lookup
 * key and, if so, what its color is. Both methods scan the same list with a case-insensitive
 * comparison and stop at the first match.
 */
package com.norrilio.gevx2016;

import java.util.ArrayList;
import java.util.List;

public class BrandColors {
    static List<BrandColor> brandColors = new ArrayList<BrandColor>();

    static {
        brandColors.add(new BrandColor("knightfrankapacconf", "#000000"));
    }

    public static class BrandColor {
        private String name;
        public String color;

        public BrandColor(String name, String color) {
            this.name = name;
            this.color = color;
        }
    }

    public static boolean hasLeadsColor() {
        for (BrandColor brandColor : brandColors) {
            if ("actigage_leads".equalsIgnoreCase(brandColor.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no entry matches, so callers either check hasLeadsColor first or handle
     * null.
     */
    public static String getLeadsColor() {
        for (BrandColor brandColor : brandColors) {
            if ("actigage_leads".equalsIgnoreCase(brandColor.name)) {
                return brandColor.color;
            }
        }
        return null;
    }

}
