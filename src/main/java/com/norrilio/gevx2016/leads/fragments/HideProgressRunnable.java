/*
 * Runnable that, when run, calls loadLeads(false) on the LeadsListingFragment it was built with.
 */
package com.norrilio.gevx2016.leads.fragments;

class HideProgressRunnable implements Runnable {
    final LeadsListingFragment listingFragment;

    HideProgressRunnable(LeadsListingFragment listingFragment) {
        this.listingFragment = listingFragment;
    }

    @Override
    public void run() {
        listingFragment.loadLeads(false);
    }
}
