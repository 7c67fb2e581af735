package com.norrilio.gevx2016.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.norrilio.gevx2016.common.NetworkUtils;

/**
 * On each connectivity change, tells the leads list (local broadcast "sync-leads") whether the
 * device is now online, so it can push the leads captured offline.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent sync = new Intent("sync-leads");
        sync.putExtra("isConnectedToNetwork", NetworkUtils.isNetworkAvailable());
        LocalBroadcastManager.getInstance(context).sendBroadcast(sync);
    }
}
