/*
 * Server-backed lead source. Each supported operation builds a Retrofit call from the API
 * interface and enqueues it, and a small callback class translates the reply into LeadsDataSource
 * terms. The event id comes from the app-wide AppInfo singleton and the user id from the session.
 * Leads returned by a create, update or load are flagged as synced through markSynced, which those
 * callbacks call back into.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.CompanyLeadsCreateRequest;
import com.norrilio.gevx2016.leads.model.LeadSyncStatus;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.network.GevxApi;
import com.norrilio.gevx2016.api.ApiClient;
import com.norrilio.gevx2016.session.UserSession;

import java.util.List;

import retrofit2.Call;

public class RemoteLeadsRepository implements LeadsDataSource {
    private ApiClient apiClient;
    private GevxApi api;
    private UserSession eventSession;

    public RemoteLeadsRepository(GevxApi GevxApi, ApiClient ApiClient, UserSession UserSession) {
        apiClient = ApiClient;
        api = GevxApi;
        eventSession = UserSession;
    }

    @Override
    public void fetchLead(String leadId, ItemCallback<Leads> callback) {

    }

    /**
     * A creation is scoped to the lead's event, and its request carries the attendee id. An update
     * addresses the lead by id and sends only rating and notes.
     */
    private void createLeadRemote(final Leads lead, ItemCallback<Leads> callback) {
        Call<Leads> call =
                api.createCompanyLead(lead.getEventId(), buildRequest(lead, true));
        apiClient.enqueue(call, new RemoteCreateCallback(this, callback));
    }

    private void updateLeadRemote(Leads lead, final ItemCallback<Leads> callback) {
        Call<Leads> call =
                api.updateCompanyLead(lead.getId(), buildRequest(lead, false));
        apiClient.enqueue(call, new RemoteUpdateCallback(this, callback));
    }

    /**
     * Changes the given leads in place, setting both the created-at-back-end flag and the SYNCED
     * status. The create, update and load callbacks call it before passing results on.
     */
    final void markSynced(List<Leads> response) {
        for (Leads lead : response) {
            lead.setLeadCreatedAtBackEnd(true);
            lead.setSyncStatus(LeadSyncStatus.SYNCED);
        }
    }

    @Override
    public void loadLeads(ResultCallback<List<Leads>> callback) {
        String eventId = AppInfo.getInstance().getEventId();
        // Signed out (the leads tab of the main screen), the user id is null and no leads come back.
        Call<List<Leads>> call = api.getRepresentativeLeads(eventId, eventSession.getUserId());
        apiClient.enqueue(call, new LoadLeadsCallback(this, callback));
    }


    @Override
    public void saveLead(final Leads lead, final ItemCallback<Leads> callback) {
        // A null lead returns without invoking the callback, so the caller never hears back.
        if (ValidationUtils.isNull(lead)) {
            return;
        }
        // A fresh lead whose flag is false goes to createLeadRemote. The lead returned on success
        // comes back with the flag set by markSynced, so saving that lead again becomes an update.
        boolean leadExistsAtRemote = lead.getLeadCreatedAtBackEnd();
        if (!leadExistsAtRemote) {
            createLeadRemote(lead, callback);
        } else {
            updateLeadRemote(lead, callback);
        }
    }

    @Override
    public void updateLead(Leads lead, DoneCallback callback) {

    }

    @Override
    public void findPerson(String key, ItemCallback<Person> callback) {

    }

    @Override
    public void savePersons(List<Person> persons) {

    }

    @Override
    public void deleteLead(Leads lead, DeleteCallback callback) {
        // Deletes by server id, and the outcome reaches the caller through RemoteDeleteCallback.
        apiClient.enqueue(api.deleteCompanyLead(lead.getId()),
                new RemoteDeleteCallback(this, callback));
    }

    @Override
    public void loadPersons(LoadCallback<List<Person>> callback) {
        String eventId = AppInfo.getInstance().getEventId();
        Call<List<Person>> call = api.getPeopleByRole(eventId,
                "attendee");
        try{
            // Enqueues a clone of the call directly rather than through apiClient. If enqueueing
            // throws, the error is printed and reported to onError.
            call.clone().enqueue(new LoadPersonsCallback(this, callback));
        }
        catch (Exception e){
            e.printStackTrace();
            if(!ValidationUtils.isNull(callback)){
                callback.onError(e);
            }
        }
    }

    /**
     * Returns null for a null lead. addAttendee selects the constructor that also sends the
     * attendee id.
     */
    private CompanyLeadsCreateRequest buildRequest(Leads lead, boolean addAttendee) {
        if (ValidationUtils.isNull(lead)) {
            return null;
        }
        CompanyLeadsCreateRequest request;
        if (addAttendee) {
            request = new CompanyLeadsCreateRequest(lead.getAttendeeId(), lead.getRating(), lead.getNotes());
        } else {
            request = new CompanyLeadsCreateRequest(lead.getRating(), lead.getNotes());
        }
        return request;

    }

}
