/*
 * Click listener tied to one dialog item and its position; a click forwards both to the adapter's
 * itemClickListener when one is set.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final LeadsListingFragment.DialogItemAdapter holder;
    final LeadsListingFragment.DialogItem lead;
    final int position;

    ItemClickListener(LeadsListingFragment.DialogItemAdapter holder, LeadsListingFragment.DialogItem lead, int position) {
        this.holder = holder;
        this.lead = lead;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set on the adapter after binding still
        // receives the click; while it is null the click does nothing.
        if (holder.itemClickListener != null)
            holder.itemClickListener.onItemClick(lead, position);
    }
}
