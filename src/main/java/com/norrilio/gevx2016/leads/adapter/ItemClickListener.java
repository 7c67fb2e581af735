/*
 * Reports a tap on a row's root view to the adapter's lead listener as a click on that row's lead,
 * and does nothing when the adapter holds no listener.
 */
package com.norrilio.gevx2016.leads.adapter;

import android.view.View;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.Leads;

class ItemClickListener implements View.OnClickListener {

    final LeadsAdapter adapter;
    final Leads lead;

    ItemClickListener(LeadsAdapter adapter, Leads lead) {
        this.adapter = adapter;
        this.lead = lead;
    }

    @Override
    public void onClick(View view) {
        if (!ValidationUtils.isNull(adapter.clickListener)) {
            adapter.clickListener.onLeadClicked(lead);
        }
    }
}
