/*
 * Background job that pushes locally pending lead changes to the server one lead at a time. onRun
 * loads the pending list, and processLead sends each lead to a remote delete, a local delete, a
 * create or an update. The API callbacks then call markSynced, deleteLocalLead or processNext, and
 * those advance the shared index, so one pass spans many asynchronous callbacks. finishJob posts a
 * JobDoneEvent when the list is empty, when it is exhausted, or when the job is cancelled. The
 * transient fields must be injected before onRun uses them.
 */
package com.norrilio.gevx2016.leadsync;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.squareup.otto.Bus;

import com.norrilio.gevx2016.api.ApiClient;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.di.component.ComponentRegistry;
import com.norrilio.gevx2016.events.JobDoneEvent;
import com.norrilio.gevx2016.job.BaseJob;
import com.norrilio.gevx2016.leads.model.CompanyLeadsCreateRequest;
import com.norrilio.gevx2016.leads.model.LeadSyncStatus;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.util.AppExecutors;

import java.util.List;

public class SyncLeadsJob
        extends BaseJob
{

    public SyncLeadsJob() { super(buildParams());}

    private static Params buildParams()
    {
        // Priority is 1, grouping by the job name makes the queue run these jobs one after
        // another, and requireNetwork holds them until a connection exists.
        Params params = new Params(1);

        params.groupBy("SyncLeadsJob");
        params.requireNetwork();

        return params;
    }

    @Override
    protected int getRetryLimit() { return 1; }

    @Override
    public RetryConstraint shouldReRunOnThrowable(
            final Throwable throwable,
            final int runCount,
            final int maxRunCount)
    {
        // Only throwables accepted by shouldRetry get createExponentialBackoff(runCount, 1000 ms). All others
        // return RetryConstraint.CANCEL.
        boolean shouldRetry = shouldRetry(throwable);

        if (shouldRetry)
        {
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        else
        {
            return RetryConstraint.CANCEL;
        }
    }

    @Override
    public void onRun()
    {
        // index is 0 for a new job and is set back to 0 by resetIndex at the end of each finished
        // pass.
        pendingLeads = database.leadsDao().getPendingLeads();

        // With no pending leads, the pass ends at once with a JobDoneEvent.
        if (!ValidationUtils.isEmptyCollection(pendingLeads))
        {
            processLead(pendingLeads.get(index));
        }
        else
        {
            finishJob();
        }
    }

    private void processLead(Leads lead)
    {
        // A null entry is skipped so that it does not stall the chain.
        if (ValidationUtils.isNull(lead))
        {
            processNext();
            return;
        }

        // A deleted lead the server never got only needs its local row removed; one known to the
        // server is deleted remotely first, and its callback then removes the row.
        if (lead.isLeadDeleted())
        {
            if (lead.getLeadCreatedAtBackEnd())
            {
                deleteRemoteLead(lead);
            }
            else
            {
                deleteLocalLead(lead);
            }
        }
        else
        {
            syncLead(lead);
        }
    }

    /**
     * Called by the create and update callbacks with the lead the server returned. Flagging it as
     * created at the back end makes later changes go through update rather than create. Given a
     * null lead, it returns without advancing.
     */
    final void markSynced(Leads leads)
    {
        if (ValidationUtils.isNull(leads))
        {
            return;
        }

        leads.setLeadCreatedAtBackEnd(true);
        leads.setSyncStatus(LeadSyncStatus.SYNCED);
        database.leadsDao().save(leads);

        processNext();
    }

    final void deleteLocalLead(Leads lead)
    {
        if (ValidationUtils.isNull(lead))
        {
            return;
        }

        database.leadsDao().deleteLeadById(lead.getId());

        processNext();
    }

    /**
     * Moves the pass on one lead. For example, with 3 pending leads the index goes 0, 1, 2; at 2
     * the check 2 < 2 fails, so the index and list are reset and JobDoneEvent is posted.
     * Local-only deletions advance synchronously, so a run of them recurses through processLead
     * and processNext.
     */
    final void processNext()
    {
        if (index < (pendingLeads.size() - 1))
        {
            Leads lead = pendingLeads.get(++index);
            processLead(lead);
        }
        else
        {
            resetIndex();
            finishJob();
        }
    }

    @Override
    public void onAdded() { }

    /**
     * Cancellation also posts JobDoneEvent, so anything waiting on that event sees the end either
     * way.
     */
    @Override
    protected void onCancel() { finishJob(); }

    private void deleteRemoteLead(Leads lead)
    {
        if (ValidationUtils.isNull(lead))
        {
            return;
        }

        // This is asynchronous; the pass continues only when DeleteLeadCallback answers.
        apiClient.enqueue(
                leadsApi.deleteCompanyLead(lead.getId()),
                new DeleteLeadCallback(
                        this,
                        lead));
    }

    private void syncLead(Leads lead)
    {
        if (ValidationUtils.isNull(lead))
        {
            return;
        }

        if (!lead.getLeadCreatedAtBackEnd())
        {
            createRemoteLead(lead);
        }
        else
        {
            updateRemoteLead(lead);
        }
    }

    private void createRemoteLead(Leads leads)
    {
        if (ValidationUtils.isNull(leads))
        {
            return;
        }

        apiClient.enqueue(
                leadsApi.createCompanyLead(leads.getEventId(), buildRequest(leads, true)),
                new CreateLeadCallback(this));
    }

    private void updateRemoteLead(Leads leads)
    {
        if (ValidationUtils.isNull(leads))
        {
            return;
        }

        apiClient.enqueue(
                leadsApi.updateCompanyLead(leads.getId(), buildRequest(leads, false)),
                new UpdateLeadCallback(this));
    }

    private void resetIndex()
    {
        index = 0;
        pendingLeads.clear();
    }

    /**
     * A create request carries the attendee id, rating and notes, while an update carries only
     * rating and notes.
     */
    private CompanyLeadsCreateRequest buildRequest(
            Leads lead,
            boolean addAttendeeId)
    {
        if (ValidationUtils.isNull(lead))
        {
            return null;
        }

        if (addAttendeeId)
        {
            return new CompanyLeadsCreateRequest(
                    lead.getAttendeeId(),
                    lead.getRating(),
                    lead.getNotes());
        }

        return new CompanyLeadsCreateRequest(
                lead.getRating(),
                lead.getNotes());
    }

    @Override
    public void inject(final ComponentRegistry registry)
    {
        super.inject(registry);

        registry.inject(this);
    }

    private void finishJob() { eventBus.post(new JobDoneEvent()); }

    private List<Leads> pendingLeads;

    /**
     * Transient fields are skipped by Java serialization and are filled again through
     * inject.
     */
    transient ActigageRoomDatabase database;

    transient ApiClient apiClient;

    transient Bus eventBus;

    transient GevxApi leadsApi;

    transient AppExecutors sessionStore;

    private int index = 0;
}
