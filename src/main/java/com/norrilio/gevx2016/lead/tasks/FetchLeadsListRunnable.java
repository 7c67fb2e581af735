/*
 * Runnable that reads the full lead list from the repository's database and delivers it, with the
 * caller's callback, through the repository's notifyLeadList.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

class FetchLeadsListRunnable
        implements Runnable
{

    FetchLeadsListRunnable(
            final LeadsRepository leadsRepository,
            final LeadsDataSource.ResultCallback callback)
    {
        owner = leadsRepository;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        List<Leads> leads = owner.database.leadsDao().getLeads();

        // The list is passed unchanged, so an empty result from getLeads reaches notifyLeadList as
        // is.
        owner.notifyLeadList(
                leads,
                callback);
    }

    final LeadsRepository owner;

    final LeadsDataSource.ResultCallback callback;
}
