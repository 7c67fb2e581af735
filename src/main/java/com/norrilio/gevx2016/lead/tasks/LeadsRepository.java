/*
 * Local lead store built on a database and preferences. Each disk operation is queued as a small
 * Runnable on the disk-IO executor. Results come back through the notify methods, which post a
 * result task to the main-thread executor. The tasks read the package-private preferences and
 * database fields directly, so this object is their shared state. Every notify method returns
 * early on a null callback, so callers may pass none.
 */
package com.norrilio.gevx2016.lead.tasks;

import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.database.ActigageRoomDatabase;
import com.norrilio.gevx2016.leads.model.Leads;
import com.norrilio.gevx2016.model.Person;
import com.norrilio.gevx2016.util.AppExecutors;
import com.norrilio.gevx2016.util.PersonFormatter;

import java.util.HashMap;
import java.util.List;

public class LeadsRepository implements LeadsDataSource {
    /**
     * Holds the person lookup maps written by IndexPersonsTask and the attendee list read by
     * LoadPersonsTask.
     */
    PrefsWrapper preferences;
    ActigageRoomDatabase database;
    private AppExecutors executors;

    public LeadsRepository(PrefsWrapper preferences, ActigageRoomDatabase database, AppExecutors executors) {
        this.preferences = preferences;
        this.database = database;
        this.executors = executors;
    }

    @Override
    public void fetchLead(final String leadId, final ItemCallback<Leads> callback) {
        executors.diskIO().execute(new FetchLeadRunnable(this, leadId, callback));
    }

    void notifyLeadResult(final Leads lead, final ItemCallback<Leads> callback) {
        if (ValidationUtils.isNull(callback)) {
            return;
        }
        executors.mainThread().execute(new LeadResultTask(this, lead, callback));
    }


    void notifyLeadsResult(final List<Leads> leads, final ListCallback<List<Leads>> callback) {
        if (ValidationUtils.isNull(callback)) {
            return;
        }
        executors.mainThread().execute(new LeadsListResultTask(this, leads, callback));
    }

    final void notifyDone(final SimpleDoneCallback callback) {
        if (ValidationUtils.isNull(callback)) {
            return;
        }
        executors.mainThread().execute(new InvokeActionRunnable(this, callback));
    }

    void notifyDeleted(final DeleteCallback callback) {
        if (ValidationUtils.isNull(callback)) {
            return;
        }
        executors.mainThread().execute(new InvokeReadyRunnable(this, callback));
    }

    void notifyUpdated(final DoneCallback callback) {
        if (ValidationUtils.isNull(callback)) {
            return;
        }
        executors.mainThread().execute(new InvokeClosedRunnable(this, callback));
    }

    @Override
    public void loadLeads(ResultCallback<List<Leads>> callback) {
        executors.diskIO().execute(new FetchLeadsListRunnable(this, callback));
    }

    /**
     * SyncLeadsRepository sends both whole server lists and single leads through this batch save.
     * syncLead wraps a single lead in a singleton list first.
     */
    public void saveLeadList(final List<Leads> leads, final ListCallback<List<Leads>> callback) {
        executors.diskIO().execute(new SyncLeadsBatchRunnable(this, leads, callback));
    }

    @Override
    public void saveLead(Leads lead, ItemCallback<Leads> callback) {
        executors.diskIO().execute(new SaveLeadRunnable(this, lead, callback));
    }

    /**
     * Runs synchronously on the caller's thread and does not null-check the callback. A key that
     * passes the email check is looked up in the email map, and any other key in the
     * registration-id map. The key is matched exactly as given against the lowercased keys
     * IndexPersonsTask stored, so "ABC" misses an entry stored as "abc".
     */
    @Override
    public void findPerson(final String key, ItemCallback<Person> callback) {
        HashMap<String, Person> map;
        if (ValidationUtils.isValidEmail(key)) {
            map = preferences.getEmailIdAttendeeMap();
        } else {
            map = preferences.getTicketIdAttendeeMap();
        }
        // An empty map and an unknown key both answer onEmpty.
        if (ValidationUtils.isEmptyMap(map)) {
            callback.onEmpty();
        } else if (map.containsKey(key)) {
            callback.onSuccess(map.get(key));
        } else {
            callback.onEmpty();
        }
    }

    public void signalDone(final SimpleDoneCallback callback) {
        executors.diskIO().execute(new ClearAndNotifyRunnable(this, callback));
    }

    @Override
    public void deleteLead(final Leads lead, final DeleteCallback callback) {
        // DeleteLeadTask removes the row only if the lead is flagged as deleted at the back end.
        // Otherwise it saves the lead, keeping its deleted state for a later sync.
        executors.diskIO().execute(new DeleteLeadTask(this, lead, callback));
    }

    @Override
    public void updateLead(final Leads lead, final DoneCallback callback) {
        // The queued task deletes the stored row with this lead's id, then reports through
        // notifyUpdated.
        executors.diskIO().execute(new DeleteLeadByIdTask(this, lead, callback));
    }

    @Override
    public void loadPersons(final LoadCallback<List<Person>> callback) {
        LoadPersonsTask task = new LoadPersonsTask(this, callback);
        executors.diskIO().execute(task);
    }

    @Override
    public void savePersons(final List<Person> persons) {
        // An empty list is ignored, so the lookup maps already stored stay in place rather than
        // being cleared.
        if (ValidationUtils.isEmptyCollection(persons)) {
            return;
        }
        Runnable saveRunnable = new IndexPersonsTask(this, persons);
        executors.diskIO().execute(saveRunnable);
    }

    void notifyPersons(List<Person> attendees, final LoadCallback<List<Person>> callback) {
        if (ValidationUtils.isNull(callback)) {
            return;
        }
        executors.mainThread().execute(new PersonsResultTask(this, attendees, callback));
    }


    void notifyLeadList(final List<Leads> leads, final ResultCallback<List<Leads>> callback) {
        if (ValidationUtils.isNull(callback)) {
            return;
        }
        // SortLeadsResultTask sorts the list in place before calling onSuccess.
        executors.mainThread().execute(new SortLeadsResultTask(this, leads, callback));
    }

    /**
     * Fills only those attendee fields that are still null on the lead, using the person indexed
     * under its attendee id, so values already set are never overwritten. For example, a lead with
     * a job title but no name gets the person's full name and keeps its own title. A null lead, a
     * blank attendee id, an empty map, an unknown id or a null person each leave the lead
     * unchanged.
     */
    void applyAttendeeDetails(Leads lead) {
        if (ValidationUtils.isNull(lead)) {
            return;
        }
        if (ValidationUtils.isBlank(lead.getAttendeeId())) {
            return;
        }
        HashMap<String, Person> attendeeMap = preferences.getAttendeeIdAttendeeMap();
        if (ValidationUtils.isEmptyMap(attendeeMap)) {
            return;
        }
        String attendeeId = lead.getAttendeeId();
        if (attendeeMap.containsKey(attendeeId)) {
            Person person = attendeeMap.get(attendeeId);
            if (ValidationUtils.isNull(person)) {
                return;
            }
            if (ValidationUtils.isNull(lead.getAttendeeName())) {
                lead.setAttendeeName(PersonFormatter.getFullName(person));
            }
            if (ValidationUtils.isNull(lead.getAttendeeJobTitle())) {
                lead.setAttendeeJobTitle(person.jobTitle);
            }
            if (ValidationUtils.isNull(lead.getAttendeeCompany())) {
                lead.setAttendeeCompany(person.company);
            }
            if (ValidationUtils.isNull(lead.getAttendeeAvatar())) {
                lead.setAttendeeAvatar(person.avatar);
            }
        }
    }


}
