/*
 * Handles a picked rating row. The dialog is dismissed first; then a row whose text matches the
 * continue label, ignoring case, closes the screen through closeScreen, while any other row or a
 * null item just leaves the dialog closed.
 */
package com.norrilio.gevx2016.activity.addnotes;

import com.actigage.leads.R;

class RatingDialogClickListener implements AddNotesBaseActivity.RatingAdapter.RatingItemClickListener {
    final AddNotesBaseActivity activityRef;

    RatingDialogClickListener(AddNotesBaseActivity activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void onRatingItemClick(AddNotesBaseActivity.RatingItem item, int index) {
        activityRef.dismissRatingDialog();
        if (item == null)
            return;
        if (item.text.equalsIgnoreCase(activityRef.getString(R.string.dialog_ratings_continue))) {
            activityRef.closeScreen();
        } else {
            activityRef.dismissRatingDialog();
        }
    }
}
