/*
 * Handles the update-lead API result for SyncLeadsJob: the returned lead is marked synced, which
 * advances the pass, and an error moves on to the next pending lead.
 */
package com.norrilio.gevx2016.leadsync;

import com.norrilio.gevx2016.remote.ApiCallback;
import com.norrilio.gevx2016.leads.model.Leads;

import retrofit2.Response;

class UpdateLeadCallback
        implements ApiCallback<Leads>
{

    UpdateLeadCallback(final SyncLeadsJob job) { this.job = job; }

    @Override
    public void onSuccess(final Leads body) { job.markSynced(body); }

    @Override
    public void onError(
            final Response<Leads> response,
            final String code)
    {
        job.processNext();
    }

    final SyncLeadsJob job;
}
