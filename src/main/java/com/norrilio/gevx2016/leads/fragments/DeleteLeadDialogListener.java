/*
 * Handles clicks on the delete-confirmation rows built by LeadsListingFragment.confirmDeleteLead,
 * deleting the captured lead only when the continue row is picked.
 */
package com.norrilio.gevx2016.leads.fragments;

import com.actigage.leads.R;
import com.norrilio.gevx2016.leads.model.Leads;

class DeleteLeadDialogListener implements LeadsListingFragment.DialogItemAdapter.DialogItemClickListener {
  final LeadsListingFragment fragment;
  final Leads lead;

  DeleteLeadDialogListener(LeadsListingFragment fragment, Leads lead) {
    this.fragment = fragment;
    this.lead = lead;
  }

  @Override
  public void onItemClick(LeadsListingFragment.DialogItem item, int position) {
    // The dialog is dismissed first, so it closes even when the item is null.
    fragment.dismissDialog();
    if (item == null) {
      return;
    }

    // Rows are matched by their label text, ignoring case, against the same string resource used
    // to build the continue row.
    if (item.text.equalsIgnoreCase(fragment.getString(R.string.dialog_ratings_continue))) {
         fragment.deleteLead(lead);
    } else {
         fragment.dismissDialog();
    }
  }
}
