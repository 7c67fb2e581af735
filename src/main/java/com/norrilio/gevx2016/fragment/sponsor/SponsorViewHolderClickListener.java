/*
 * Row click handler from SponsorViewHolderBinder that reports the holder's current company to the
 * listing's listener. A sponsor-specific OnSponsorClickListener gets onSponsorClicked, and any
 * other BaseItemClickListener gets the generic onItemClicked.
 */
package com.norrilio.gevx2016.fragment.sponsor;

import android.view.View;

import com.norrilio.gevx2016.fragment.sponsor.listing.SponsorListingFragment;
import com.norrilio.gevx2016.helper.model.BaseItemClickListener;

class SponsorViewHolderClickListener implements View.OnClickListener {

    final SponsorViewHolderBinder binder;
    final BaseItemClickListener listener;
    final SponsorViewHolder holder;

    SponsorViewHolderClickListener(SponsorViewHolderBinder binder, final BaseItemClickListener listener, final SponsorViewHolder holder) {
        super();
        this.binder = binder;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The instanceof test picks the sponsor callback over the generic one whenever the
        // listener implements the sponsor interface.
        if(listener instanceof SponsorListingFragment.OnSponsorClickListener) {
            if (null != ((SponsorListingFragment.OnSponsorClickListener) listener)) {
                ((SponsorListingFragment.OnSponsorClickListener) listener).onSponsorClicked(holder.company);
            }
        } else {
            // Any other listener type receives the company through the generic item callback.
            listener.onItemClicked(holder.company);
        }
    }
}
