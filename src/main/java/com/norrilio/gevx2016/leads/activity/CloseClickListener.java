/*
 * Debounced click handler for the edit-lead screen's close control: butterknife's debouncing base
 * class drops rapid repeat taps before doClick runs, which then calls the activity's
 * onCloseClicked and ignores the clicked view.
 */
package com.norrilio.gevx2016.leads.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final EditLeadsActivity$$ViewBinder binder;

  final EditLeadsActivity activity;

  CloseClickListener(EditLeadsActivity$$ViewBinder binder,
                     EditLeadsActivity activity) {
                    this.binder = binder;
                    this.activity = activity;
                  }


	@Override
	public void doClick(
			View view
			) {

                activity.onCloseClicked();
            }
}
