/*
 * Coordinates the remote and local repositories so the local store follows the server where it
 * can. Loads and saves go to the server first and store the outcome locally through adapter
 * callbacks. Deletes try the server only for leads already created there. Person lookups,
 * single-lead fetches and updates go straight to the local side, while loadPersons goes straight
 * to the server.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.LeadSyncStatus;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.Person;

import java.util.Collections;
import java.util.List;

public class SyncLeadsRepository implements LeadsDataSource {
    private RemoteLeadsRepository remoteRepository;
    LeadsRepository localRepository;

    public SyncLeadsRepository(RemoteLeadsRepository remoteRepo, LeadsRepository localRepo) {
        remoteRepository = remoteRepo;
        localRepository = localRepo;
    }

    @Override
    public void fetchLead(String leadId, ItemCallback<Leads> callback) {
        localRepository.fetchLead(leadId, callback);
    }

    /**
     * Wraps one lead in a singleton list so it can reuse the batch save. FirstLeadCallback then
     * unwraps the first saved lead for the item callback.
     */
    void syncLead(Leads lead, ItemCallback<Leads> callback) {
        saveLeadList(Collections.singletonList(lead), new FirstLeadCallback(this, callback));
    }

    private void deleteAndSync(Leads lead, DeleteCallback callback) {
        remoteRepository.deleteLead(lead, new SyncDeleteCallback(this, lead, callback));
    }

    /**
     * Changes only the status and leaves the created-at-back-end flag as it was.
     */
    final void markNotSynced(List<Leads> leads) {
        for (Leads lead : leads) {
            lead.setSyncStatus(LeadSyncStatus.NOT_SYNCED);
        }
    }

    @Override
    public void loadLeads(ResultCallback<List<Leads>> callback) {
        remoteRepository.loadLeads(new SyncLoadLeadsCallback(this, callback));
    }

    public void saveLeadList(final List<Leads> leads, final ListCallback<List<Leads>> callback) {
        localRepository.saveLeadList(leads, callback);
    }

    @Override
    public void saveLead(Leads lead, ItemCallback<Leads> callback) {
        remoteRepository.saveLead(lead, new SyncLeadCallback(this, callback, lead));
    }

    @Override
    public void findPerson(String key, ItemCallback<Person> callback) {
        localRepository.findPerson(key, callback);
    }

    public void signalDone(final SimpleDoneCallback callback) {
        localRepository.signalDone(callback);
    }

    @Override
    public void deleteLead(Leads lead, DeleteCallback callback) {
        // A lead never created on the server is not sent there. It is marked deleted and not
        // synced, and because markLeadForSync cleared its deleted-at-back-end flag, DeleteLeadTask
        // saves it rather than removing it.
        boolean leadExists = lead.getLeadCreatedAtBackEnd();
        if (leadExists) {
            deleteAndSync(lead, callback);
        } else {
            markLeadForSync(lead);
            localRepository.deleteLead(lead, callback);
        }
    }

    @Override
    public void updateLead(Leads lead, DoneCallback callback) {
        localRepository.updateLead(lead, callback);
    }

    @Override
    public void loadPersons(LoadCallback<List<Person>> callback) {
        remoteRepository.loadPersons(callback);
    }

    @Override
    public void savePersons(List<Person> persons) {
        localRepository.savePersons(persons);
    }

    void markLeadForSync(Leads lead) {
        lead.setLeadDeletedAtBackEnd(false);
        lead.setLeadDeleted(true);
        lead.setSyncStatus(LeadSyncStatus.NOT_SYNCED);
    }
}
