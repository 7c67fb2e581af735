package com.norrilio.gevx2016.activity.addnotes.view;

/**
 * A note screen (session, person or company) as NotesPresenter drives it.
 */
public interface AddNotesView {
    /** The session, person or company the note is on. */
    void onDataLoaded(Object entity);

    void setCommentText(String text);

    void hideCommentHint();

    void hideKeyboard6();

    void showEmptyNotesError();

    void showSaveSuccess();

    /** The note is saved: ask whether to leave the screen. */
    void onSaveComplete();

    void finishWithTransition();
}
