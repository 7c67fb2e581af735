/*
 * Broadcast receiver that asks the fragment's leadsSyncer to refresh events when a broadcast
 * reports the device is connected.
 */
package com.norrilio.gevx2016.leads.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkStateReceiver extends BroadcastReceiver {
    final LeadsListingFragment listingFragment;

    NetworkStateReceiver(LeadsListingFragment listingFragment) {
        this.listingFragment = listingFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the "isConnectedToNetwork" extra reads as false, so it triggers no
        // refresh.
        if (intent.getBooleanExtra("isConnectedToNetwork", false)) {
            listingFragment.leadsSyncer.refreshEvents();
        }
    }
}
