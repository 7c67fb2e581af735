package com.norrilio.gevx2016.leadsync;

import com.norrilio.gevx2016.api.ApiCallback;
import com.norrilio.gevx2016.leads.model.Leads;

import h.V;

import k.y;

/**
 * The lead is captured at enqueue time because the response body carries no lead to delete.
 */
class DeleteLeadCallback
        implements ApiCallback<V>
{

    DeleteLeadCallback(
            final SyncLeadsJob job,
            final Leads lead)
    {
        this.job = job;
        this.lead = lead;
    }

    @Override
    public void onSuccess(final V body) { job.deleteLocalLead(lead); }

    @Override
    public void onFailure(
            final y<V> response,
            final String code)
    {
        job.processNext();
    }

    final SyncLeadsJob job;

    final Leads lead;

}
