package com.norrilio.gevx2016.job.fetch;

import com.norrilio.gevx2016.events.JobDoneEvent;
import com.norrilio.gevx2016.leads.model.LeadSyncStatus;
import com.norrilio.gevx2016.leads.model.Leads;

/**
 * Fetches one lead from the server and stores it as synced, then posts JobDoneEvent so the leads
 * list reloads.
 */
public class FetchLeadJob extends DataStoreJob {
    private final String leadId;

    public FetchLeadJob(String leadId) {
        super("SyncLeadsJob");
        this.leadId = leadId;
    }

    @Override
    public void onRun() throws Throwable {
        Leads lead = execute(leadsApi().getCompanyLead(leadId));
        lead.setLeadCreatedAtBackEnd(true);
        lead.setSyncStatus(LeadSyncStatus.SYNCED);
        database().leadsDao().save(lead);
        eventBus.post(new JobDoneEvent());
    }
}
