/*
 * Wires the rating comment field: onTextChanged hides the hint, and afterTextChanged hands the
 * whole text to the rating callback.
 */
package com.norrilio.gevx2016.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the hint once the comment has text and hands every change to the rating callback.
 */
class CommentTextWatcher implements TextWatcher {
    final BaseRatingActivity activity;
    final View commentHint;

    CommentTextWatcher(BaseRatingActivity activity, View commentHint) {
        this.activity = activity;
        this.commentHint = commentHint;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Only ever hides; deleting back to empty leaves the hint gone.
        if (sequence.length() > 0) {
            commentHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after each edit, passing the full text, which is empty once cleared.
        activity.getRatingCallback().submitComment(editable.toString());
    }
}
