/*
 * Converts LeadSyncStatus to and from its integer code; a null status maps to the code of
 * NOT_SYNCED.
 */
package com.norrilio.gevx2016.leads.model;

import com.norrilio.gevx2016.common.ValidationUtils;

public class LeadSyncStatusConverter {
    public static Integer toInteger(LeadSyncStatus status) {
        if (ValidationUtils.isNull(status)) return 1; // by default the sync status is not synced
        return status.getCode();
    }

    /**
     * Mapping back is strict: 0 gives SYNCED, 1 gives NOT_SYNCED, and any other value throws
     * IllegalArgumentException.
     */
    public static LeadSyncStatus toStatus(int statusValue) {
        if (statusValue == LeadSyncStatus.SYNCED.getCode())
            return LeadSyncStatus.SYNCED;

        if (statusValue == LeadSyncStatus.NOT_SYNCED.getCode())
            return LeadSyncStatus.NOT_SYNCED;

        throw new IllegalArgumentException("Could not recognize status");
    }
}
