/*
 * Reports a tap on a row's swipe surface to the adapter's lead listener as a click on that row's
 * lead, and skips it when the adapter has no listener.
 */
package com.norrilio.gevx2016.leads.adapter;

import android.view.View;

import com.norrilio.gevx2016.common.ValidationUtils;
import com.norrilio.gevx2016.leads.model.Leads;

class SurfaceClickListener implements View.OnClickListener {

    final LeadsAdapter adapter;
    final Leads lead;

    SurfaceClickListener(LeadsAdapter adapter, Leads lead) {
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
