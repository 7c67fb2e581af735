/*
 * Sets the contract shared by the local, remote and sync lead repositories and the callback types
 * they report through. Results come back through these nested callbacks rather than return values.
 * SyncLeadsRepository combines the other two repositories by wrapping each caller's callback in an
 * adapter class that passes the result on.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.Person;

import java.util.List;

public interface LeadsDataSource {

    /**
     * onFailure is what SyncLoadLeadsCallback uses to fall back to leads already stored locally.
     */
    interface ResultCallback<T> {
        void onEmpty();

        void onSuccess(T leads);

        void onFailure();
    }

    interface SimpleDoneCallback {
        void onDone();
    }

    interface LoadCallback<T> {
        void onEmpty();
        void onSuccess(T response);
        void onError(Exception e);
    }

    interface DoneCallback {
        void onDone();
    }

    interface ItemCallback<T> {
        void onEmpty();

        void onSuccess(T item);
    }

    interface ListCallback<T> {
        void onSuccess(T leads);
        void onEmpty();
    }

    interface DeleteCallback {
        void onSuccess();
        void onFailure();
    }

    void loadPersons(LoadCallback<List<Person>> callback);

    void loadLeads(ResultCallback<List<Leads>> callback);

    void deleteLead(Leads lead, DeleteCallback callback);

    void saveLead(Leads lead, ItemCallback<Leads> callback);

    void updateLead(Leads lead, DoneCallback callback);

    void findPerson(String key, ItemCallback<Person> callback);

    void savePersons(List<Person> persons);

    void fetchLead(String leadId, ItemCallback<Leads> callback);
}
