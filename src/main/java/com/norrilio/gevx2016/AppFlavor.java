package com.norrilio.gevx2016;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-build switches, keyed by company key.
 */
public class AppFlavor {
    static List<AppFlavor> flavors = new ArrayList<AppFlavor>();

    static {
        flavors.add(new AppFlavor("actigage_leads", true));
    }

    public String name;
    public boolean sharingEnabled;

    public AppFlavor(String name, boolean sharingEnabled) {
        this.name = name;
        this.sharingEnabled = sharingEnabled;
    }

    /**
     * Names match ignoring case; an unlisted name gets sharing off.
     */
    public static AppFlavor forName(String name) {
        for (AppFlavor flavor : flavors) {
            if (flavor.name.equalsIgnoreCase(name)) {
                return flavor;
            }
        }
        return new AppFlavor(name, false);
    }
}
