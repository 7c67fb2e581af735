package com.norrilio.gevx2016.dates;

import java.util.Date;

public class DateComparator {

    /**
     * True when the stored date is older than the fresh one, or when only the fresh one is known.
     * Without a fresh date nothing counts as outdated.
     */
    public static boolean isOutdated(Date stored, Date fresh) {
        if (fresh == null) {
            return false;
        }
        return stored == null || stored.before(fresh);
    }
}
