/*
 * Click handler for one option in the edit-lead option adapter, holding the option and its
 * position from construction and passing both to the adapter's listener on click.
 */
package com.norrilio.gevx2016.leads.activity;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
	final EditLeadsActivity.OptionAdapter adapter;

	final EditLeadsActivity.DialogOption action;

	final int index;

  DialogButtonClickListener(EditLeadsActivity.OptionAdapter adapter,
                            EditLeadsActivity.DialogOption action, int index) {
                          this.adapter = adapter;
                          this.action = action;
                          this.index = index;
                        }

	@Override
	public void onClick(
			View view
			) {

        // The listener is read at click time, so one set after this handler was built still gets
        // the click, and no listener means the click does nothing.
        if(adapter.listener != null)
          adapter.listener.onOptionClick(action, index);


    }
}
