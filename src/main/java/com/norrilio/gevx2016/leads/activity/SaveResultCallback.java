/*
 * Ends the edit-lead screen when a save reports back: success finishes with true and -1, an empty
 * result with false and 0.
 */
package com.norrilio.gevx2016.leads.activity;

import com.norrilio.gevx2016.lead.tasks.LeadsDataSource;
import com.norrilio.gevx2016.leads.model.Leads;

class SaveResultCallback implements LeadsDataSource.ItemCallback<Leads> {
  final EditLeadsActivity activity;

  SaveResultCallback(EditLeadsActivity activity) {
    this.activity = activity;
  }

  @Override
	public void onSuccess(
			Leads leads
			) {

      activity.finishWithResult(true, -1);
    }

  @Override
	public void onEmpty() {

      activity.finishWithResult(false, 0);
    }
}
