/*
 * Keeps the note screen in step with typing. Once the text is non-empty, the hint view is hidden.
 * After each change, the save icon is shown and the full text goes to the presenter together with
 * the activity's entity id, key, type name and JSON.
 */
package com.norrilio.gevx2016.activity.addnotes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NotesTextWatcher implements TextWatcher {
   final AddNotesBaseActivity activityRef;
    final View view;

    NotesTextWatcher(AddNotesBaseActivity activityRef, View view) {
        this.activityRef = activityRef;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Emptying the field does not bring the hint back; the base activity's touch handling does
        // that.
        if (sequence.length() > 0) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
            activityRef.checkPrivateAppAccess().setVisibility(View.VISIBLE);
            activityRef.getPresenter().onCommentChanged(activityRef.detachStateListener(), activityRef.getEntityKey(), activityRef.getEntityTypeName(), editable.toString(), activityRef.getSessionJson());
    }
}
