/*
 * Callback pair notifying a listener that a lead was clicked or deleted.
 */
package com.norrilio.gevx2016.leads.model;

public interface LeadClickListener {
    void onLeadClicked(Leads lead);

    void onLeadDeleted(Leads lead);
}
