package com.norrilio.gevx2016.leadsync;

import com.norrilio.gevx2016.api.ApiCallback;
import com.norrilio.gevx2016.leads.model.Leads;

import k.y;

class UpdateLeadCallback
        implements ApiCallback<Leads>
{

    /**
     * Same flow as creation: success saves the returned body as synced, failure skips to the next
     * lead.
     */
    UpdateLeadCallback(final SyncLeadsJob job) { this.job = job; }

    @Override
    public void onSuccess(final Leads body) { job.markSynced(body); }

    @Override
    public void onFailure(
            final y<Leads> response,
            final String code)
    {
        job.processNext();
    }

    final SyncLeadsJob job;
}
