/*
 * Runnable that, when run, calls loadLeads(true) on the LeadsListingFragment it was built with.
 */
package com.norrilio.gevx2016.leads.fragments;

class ShowProgressRunnable implements Runnable {
    final LeadsListingFragment listingFragment;

    ShowProgressRunnable(LeadsListingFragment listingFragment) {
        this.listingFragment = listingFragment;
    }

    @Override
    public void run() {
        listingFragment.loadLeads(true);
    }
}
