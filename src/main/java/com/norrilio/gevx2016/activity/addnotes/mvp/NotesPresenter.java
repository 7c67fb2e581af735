package com.norrilio.gevx2016.activity.addnotes.mvp;

import com.norrilio.gevx2016.activity.addnotes.model.AddNote;
import com.norrilio.gevx2016.activity.addnotes.presenter.AddNotesPresenter;
import com.norrilio.gevx2016.activity.addnotes.view.AddNotesView;

/**
 * One note screen: shows the saved note, follows the text as it is typed and saves it. An empty
 * note is not saved.
 */
public class NotesPresenter {

    private final AddNotesPresenter repository;
    private final AddNotesView view;
    private AddNote note;

    public NotesPresenter(AddNotesPresenter repository, AddNotesView view) {
        this.repository = repository;
        this.view = view;
    }

    /** id: the session, person or company the note is on; entity: that object. */
    public void loadSession(String id, Object entity) {
        view.onDataLoaded(entity);
        note = repository.getNote(id);
        if (note != null && note.note != null && !note.note.isEmpty()) {
            view.setCommentText(note.note);
            view.hideCommentHint();
        }
    }

    public void onCommentChanged(String id, String objType, String objTypeName, String text, String objString) {
        note = new AddNote();
        note.id = id;
        note.objType = objType;
        note.objTypeName = objTypeName;
        note.note = text;
        note.objString = objString;
    }

    public void onSaveRequested() {
        if (note == null || note.note == null || note.note.trim().isEmpty()) {
            view.showEmptyNotesError();
            return;
        }
        repository.saveNote(note);
        view.hideKeyboard6();
        view.showSaveSuccess();
        view.onSaveComplete();
    }

    public void onCancelRequested() {
        view.hideKeyboard6();
        view.finishWithTransition();
    }
}
