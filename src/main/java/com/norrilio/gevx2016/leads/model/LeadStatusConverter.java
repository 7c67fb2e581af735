/*
 * Converts LeadStatus to and from its integer code by comparing against each constant's code.
 */
package com.norrilio.gevx2016.leads.model;

public class LeadStatusConverter {
    /**
     * The status must not be null; calling getCode on null throws NullPointerException.
     */
    public static Integer toInteger(LeadStatus status) {
        return status.getCode();
    }

    public static LeadStatus toStatus(int statusValue) {
        if (statusValue == LeadStatus.CREATED.getCode())
            return LeadStatus.CREATED;

        if (statusValue == LeadStatus.UPDATED.getCode())
            return LeadStatus.UPDATED;

        if (statusValue == LeadStatus.DELETED.getCode())
            return LeadStatus.DELETED;

        // Any code other than 0, 1 or 2 ends here.
        throw new IllegalArgumentException("Could not recognize status");
    }
}
