/*
 * Runnable that takes each lead in a raw list, applies attendee details to it through the
 * repository and saves it, then reports the whole list through notifyLeadsResult.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;

import java.util.List;

class SyncLeadsBatchRunnable
        implements Runnable
{

    SyncLeadsBatchRunnable(
            final LeadsRepository leadsRepository,
            final List leads,
            final LeadsDataSource.ListCallback callback)
    {
        owner = leadsRepository;
        this.leads = leads;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        for (Leads lead : (List<Leads>) leads)
        {
            // Details are applied before the save, so the stored row carries them.
            owner.applyAttendeeDetails(lead);
            owner.database.leadsDao().save(lead);
        }

        owner.notifyLeadsResult(
                leads,
                callback);
    }

    final LeadsRepository owner;

    final List leads;

    final LeadsDataSource.ListCallback callback;
}
