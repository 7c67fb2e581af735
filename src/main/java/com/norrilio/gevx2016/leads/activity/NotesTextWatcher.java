/*
 * Keeps the lead's notes in step with the comments field: after each edit the full text is copied
 * into the lead and comments are marked edited, and non-empty text hides the hint.
 */
package com.norrilio.gevx2016.leads.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NotesTextWatcher implements TextWatcher {
  final EditLeadsActivity activity;

  NotesTextWatcher(EditLeadsActivity activity) {
    this.activity = activity;
  }

  @Override
	public void afterTextChanged(
			Editable editable
			) {

      activity.lead.setNotes(editable.toString());
      activity.markCommentsEdited();
    }

  @Override
	public void beforeTextChanged(
			CharSequence text, int start, int count, int after
			) {


    }

  @Override
	public void onTextChanged(
			CharSequence text, int start, int before, int count
			) {

      // The hint is only hidden here; clearing the field does not show it again from this method.
      if(text.length() > 0) {
        activity.txtCommentHint.setVisibility(View.GONE);
      }
    }
}
