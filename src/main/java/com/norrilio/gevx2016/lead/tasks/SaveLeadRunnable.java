/*
 * Runnable that writes one lead through the repository's database access object and then reports
 * that same lead, with the caller's callback, through notifyLeadResult.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

class SaveLeadRunnable
        implements Runnable
{

    SaveLeadRunnable(
            LeadsRepository leadsRepository,
            Leads lead,
            final LeadsDataSource.ItemCallback<Leads> callback)
    {
        owner = leadsRepository;
        this.lead = lead;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        owner.database.leadsDao().save(lead);

        // The object reported is the one passed in, not a row read back after the save.
        owner.notifyLeadResult(
                lead,
                callback);
    }


    final LeadsRepository owner;

    final Leads lead;

    final LeadsDataSource.ItemCallback<Leads> callback;
}
