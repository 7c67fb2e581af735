/*
 * Debounced click handler for the edit-lead save control: butterknife's base class drops rapid
 * repeat taps, then doClick calls the activity's onSaveLeadClicked and ignores the clicked view.
 */
package com.norrilio.gevx2016.leads.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
  final EditLeadsActivity$$ViewBinder binder;

  final EditLeadsActivity activity;

  SaveClickListener(EditLeadsActivity$$ViewBinder binder,
                    EditLeadsActivity activity) {
                  this.binder = binder;
                  this.activity = activity;
                }


	@Override
	public void doClick(
			View view
			) {

                activity.onSaveLeadClicked();
            }
}
