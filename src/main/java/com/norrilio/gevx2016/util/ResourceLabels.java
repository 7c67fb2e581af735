package com.norrilio.gevx2016.util;

import com.norrilio.gevx2016.utils.StringFormatter;

public class ResourceLabels {

    /** The singular label of a resource name: "sponsors" becomes "Sponsor", "people" "People". */
    public static String getLabel(String resourceName) {
        String singular = resourceName.endsWith("s") ? resourceName.substring(0, resourceName.length() - 1) : resourceName;
        return StringFormatter.capitalize(singular);
    }
}
