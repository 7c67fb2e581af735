/*
 * Reports a tap on a row's delete button to the adapter's lead listener as a deletion of the lead
 * captured when the row was bound.
 */
package com.norrilio.gevx2016.leads.adapter;

import android.view.View;

import com.norrilio.gevx2016.leads.model.Leads;

class DeleteClickListener implements View.OnClickListener {

    final LeadsAdapter adapter;
    final Leads lead;

    DeleteClickListener(LeadsAdapter adapter, Leads lead) {
        this.adapter = adapter;
        this.lead = lead;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onLeadDeleted(lead);
    }
}
