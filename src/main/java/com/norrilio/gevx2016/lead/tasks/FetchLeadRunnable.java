/*
 * Runnable that loads one lead by id from the repository's database and passes that row, with the
 * caller's callback, to the repository's notifyLeadResult.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

class FetchLeadRunnable
        implements Runnable
{

    FetchLeadRunnable(
            final LeadsRepository leadsRepository,
            final String leadId,
            final LeadsDataSource.ItemCallback<Leads> callback)
    {
        owner = leadsRepository;
        this.leadId = leadId;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Leads lead = owner.database.leadsDao().getById(leadId);

        // There is no null check here, so the lookup result goes to notifyLeadResult unchanged,
        // whatever getById returned.
        owner.notifyLeadResult(lead, callback);
    }

    final LeadsRepository owner;

    final String leadId;

    final LeadsDataSource.ItemCallback<Leads> callback;
}
