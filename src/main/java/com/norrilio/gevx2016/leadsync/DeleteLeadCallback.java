/*
 * Handles the remote delete result for one lead in SyncLeadsJob: success removes the local row and
 * advances, while an error just advances.
 */
package com.norrilio.gevx2016.leadsync;

import com.norrilio.gevx2016.remote.ApiCallback;
import com.norrilio.gevx2016.leads.model.Leads;

import okhttp3.ResponseBody;

import retrofit2.Response;

class DeleteLeadCallback
        implements ApiCallback<ResponseBody>
{

    DeleteLeadCallback(
            final SyncLeadsJob job,
            final Leads lead)
    {
        this.job = job;
        this.lead = lead;
    }

    @Override
    public void onSuccess(final ResponseBody body) { job.deleteLocalLead(lead); }

    @Override
    public void onError(
            final Response<ResponseBody> response,
            final String code)
    {
        job.processNext();
    }

    final SyncLeadsJob job;

    /**
     * Held here because the response body carries no lead that could identify the local row.
     */
    final Leads lead;

}
