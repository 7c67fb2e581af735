/*
 * Handles the create-lead API result for SyncLeadsJob: a returned lead is marked synced, which
 * advances the pass, while an error skips straight to the next pending lead.
 */
package com.norrilio.gevx2016.leadsync;

import com.norrilio.gevx2016.remote.ApiCallback;
import com.norrilio.gevx2016.leads.model.Leads;

import retrofit2.Response;

class CreateLeadCallback
        implements ApiCallback<Leads>
{

    CreateLeadCallback(final SyncLeadsJob job) { this.job = job; }

    @Override
    public void onSuccess(final Leads lead) { job.markSynced(lead); }

    @Override
    public void onError(
            final Response<Leads> response,
            final String code)
    {
        job.processNext();
    }

    final SyncLeadsJob job;
}
