package com.norrilio.gevx2016.activity.addnotes.presenter;

import com.norrilio.gevx2016.activity.addnotes.model.AddNote;
import com.norrilio.gevx2016.common.AppInfo;
import com.norrilio.gevx2016.common.PrefsWrapper;
import com.norrilio.gevx2016.dispatcher.JobDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's notes, kept in prefs "add-notes" by the id of the session, person or company they
 * are on; a saved note is sent to the server by the job.
 */
public class AddNotesPresenter {

    private final JobDispatcher jobDispatcher;

    public AddNotesPresenter(JobDispatcher jobDispatcher) {
        this.jobDispatcher = jobDispatcher;
    }

    public AddNote getNote(String id) {
        return PrefsWrapper.getInstance().getAddNote(id);
    }

    public List<AddNote> getNotes() {
        HashMap<String, AddNote> notes = PrefsWrapper.getInstance().getAddNotes();
        return notes != null ? new ArrayList<>(notes.values()) : new ArrayList<AddNote>();
    }

    public void saveNote(AddNote note) {
        PrefsWrapper.getInstance().putAddNote(note.id, note);
        jobDispatcher.saveNote(AppInfo.getInstance().getEventId(), note.id);
    }
}
