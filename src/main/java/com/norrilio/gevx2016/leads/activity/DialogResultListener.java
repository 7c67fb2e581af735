/*
 * Handles a chosen option from the edit-lead dialog: the activity's menu items are always
 * refreshed first, then an option whose text matches the ratings-continue string, ignoring case,
 * finishes with false and 0.
 */
package com.norrilio.gevx2016.leads.activity;

import com.actigage.leads.R;

class DialogResultListener implements EditLeadsActivity.OptionAdapter.OnOptionClickListener {
  final EditLeadsActivity activity;

  DialogResultListener(EditLeadsActivity activity) {
    this.activity = activity;
  }

  @Override
	public void onOptionClick(
			EditLeadsActivity.DialogOption action, int which
			) {

      activity.refreshMenuItems();

      // A null option gets only the first refresh.
      if(action == null)
        return;

      if(action.text.equalsIgnoreCase(activity.getString(R.string.dialog_ratings_continue))) {
        activity.finishWithResult(false, 0);
      }
      else {
        activity.refreshMenuItems();
      }
    }
}
