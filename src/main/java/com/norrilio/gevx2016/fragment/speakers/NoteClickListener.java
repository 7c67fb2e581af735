package com.norrilio.gevx2016.fragment.speakers;

import android.view.View;

import com.norrilio.gevx2016.model.Person;

/**
 * Opens the person's note, in edit mode when one is saved already.
 */
class NoteClickListener implements View.OnClickListener {
    final PersonDetailFragment fragment;
    final Person person;

    NoteClickListener(PersonDetailFragment fragment, Person person) {
        this.fragment = fragment;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        fragment.openAddNotes(person, fragment.notesRepository.getNote(person.id) != null);
    }
}
