package com.norrilio.gevx2016.sync;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dates.DateComparator;
import com.norrilio.gevx2016.fragment.LinkFragmentFactory.ResourceType;
import com.norrilio.gevx2016.util.DebugLog;

import java.util.Date;

/**
 * Records when each resource type was last refreshed (prefs "resource-last-updated-map") and
 * compares local against server timestamps.
 */
public class UpdateTracker {

    public static boolean isOutdated(Date local, Date remote) {
        return DateComparator.isOutdated(local, remote);
    }

    /**
     * Logs whether the local copy of a resource type is behind the server.
     */
    public static void checkOutdated(ResourceType type, Date local, Date remote) {
        DebugLog.log("UpdateTracker", type + " local " + local + " remote " + remote + " outdated " + isOutdated(local, remote));
    }

    public boolean hasTimestamp(ResourceType type) {
        return PrefsWrapper.getInstance().getLastUpdated(type) != null;
    }

    public void markUpdated(ResourceType type) {
        PrefsWrapper.getInstance().setLastUpdated(type, new Date());
    }
}
