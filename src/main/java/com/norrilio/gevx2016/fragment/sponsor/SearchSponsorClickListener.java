/*
 * Row click handler for the search listing adapter that passes the holder's company to the
 * adapter's sponsor select listener.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.view.View;

class SearchSponsorClickListener implements View.OnClickListener {

    final SponsorSearchListingFragment.SearchListingSponsorAdapter adapter;
    final SponsorSearchListingFragment.SearchListingSponsorAdapter.ViewHolder holder;
    SearchSponsorClickListener(SponsorSearchListingFragment.SearchListingSponsorAdapter adapter, SponsorSearchListingFragment.SearchListingSponsorAdapter.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the adapter, the click does nothing.
        if(null != adapter.listener) {
            // holder.company is read at click time, so the company last bound into this holder is
            // the one reported.
            adapter.listener.onSponsorSelected(holder.company);
        }
    }
}
